/*
 * Click listener bound to one MainActivity at creation. onClick passes that activity and the
 * clicked view to MainActivity._lambda$resetMapButtons$17.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$$Lambda$18 implements View.OnClickListener {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzUx");
    }

    /**
     * Private, so instances come only from lambdaFactory$, which makes a new one on each call.
     */
    private MainActivity$$Lambda$18(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$18(activity);
    }

    @Override
    public void onClick(View view) {
        MainActivity._lambda$resetMapButtons$17(activity, view);
    }
}
