/*
 * A Runnable that carries an activity and a String, both fixed at creation, and passes them to
 * MainActivity._lambda$showAds$14.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class MainActivity$$Lambda$15 implements Runnable {
    private final MainActivity activity;
    private final String text;

    static {
        ELibrary.getLibrary().i1("MzQ4");
    }

    private MainActivity$$Lambda$15(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static Runnable lambdaFactory$(MainActivity activity, String text) {
        return new MainActivity$$Lambda$15(activity, text);
    }

    @Override
    public void run() {
        // Uses the text captured when the Runnable was built, not any later value.
        MainActivity._lambda$showAds$14(activity, text);
    }
}
