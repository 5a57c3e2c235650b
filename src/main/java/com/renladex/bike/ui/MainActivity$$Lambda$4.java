/*
 * Wraps MainActivity._lambda$onCreate$3 as a Runnable bound to one activity. Each lambdaFactory$
 * call makes a new wrapper.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class MainActivity$$Lambda$4 implements Runnable {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("Mzc4");
    }

    /**
     * Private, so lambdaFactory$ is the only way to create one.
     */
    private MainActivity$$Lambda$4(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$4(activity);
    }

    @Override
    public void run() {
        MainActivity._lambda$onCreate$3(activity);
    }
}
