/*
 * A stations listener bound to one activity. onFinish takes nothing and only calls
 * MainActivity._lambda$onClickMapRefresh$6 with that activity.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class MainActivity$$Lambda$7 implements MainActivity.IRequestStationsListener {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("Mzgx");
    }

    /**
     * Private; lambdaFactory$ builds a new listener on each call.
     */
    private MainActivity$$Lambda$7(MainActivity activity) {
        this.activity = activity;
    }

    public static MainActivity.IRequestStationsListener lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$7(activity);
    }

    @Override
    public void onFinish() {
        MainActivity._lambda$onClickMapRefresh$6(activity);
    }
}
