/*
 * Implements MainActivity.IRequestStationsListener for one activity. onFinish takes no arguments
 * and only calls MainActivity._lambda$initMapButtons$12 with that activity.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class MainActivity$$Lambda$13 implements MainActivity.IRequestStationsListener {
    private final MainActivity activity;

    static {
        // Runs once, at class initialization, ahead of any factory call.
        ELibrary.getLibrary().i1("MzQ2");
    }

    private MainActivity$$Lambda$13(MainActivity activity) {
        this.activity = activity;
    }

    public static MainActivity.IRequestStationsListener lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$13(activity);
    }

    @Override
    public void onFinish() {
        MainActivity._lambda$initMapButtons$12(activity);
    }
}
