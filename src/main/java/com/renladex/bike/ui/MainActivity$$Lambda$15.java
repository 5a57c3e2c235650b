package com.renladex.bike.ui;

import com.edog.ELibrary;

/**
 * Runnable capturing an activity and a text value; neither can change after construction.
 */
final class MainActivity$$Lambda$15 implements Runnable {
    private final MainActivity arg$1;
    private final String arg$2;

    static {
        ELibrary.getLibrary().i1("MzQ4");
    }

    private MainActivity$$Lambda$15(MainActivity activity, String text) {
        this.arg$1 = activity;
        this.arg$2 = text;
    }

    public static Runnable lambdaFactory$(MainActivity activity, String text) {
        return new MainActivity$$Lambda$15(activity, text);
    }

    @Override
    public void run() {
        MainActivity._lambda$showAds$14(arg$1, arg$2);
    }
}
