package com.renladex.bike.ui;

import com.edog.ELibrary;

import rx.functions.Func1;

/**
 * Rx function bound to one MainActivity, set once by the private constructor.
 */
final class MainActivity$$Lambda$24 implements Func1 {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzU3");
    }

    private MainActivity$$Lambda$24(MainActivity activity) {
        this.arg$1 = activity;
    }

    public static Func1 lambdaFactory$(MainActivity activity) {
        return null;
    }

    @Override
    public Object call(Object value) {
        return null;
    }
}
