/*
 * Wraps MainActivity._lambda$onResume$13 as a Runnable bound to one activity, so it can be posted
 * or scheduled. Each lambdaFactory$ call makes a new wrapper.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class MainActivity$$Lambda$14 implements Runnable {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzQ3");
    }

    private MainActivity$$Lambda$14(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$14(activity);
    }

    @Override
    public void run() {
        MainActivity._lambda$onResume$13(activity);
    }
}
