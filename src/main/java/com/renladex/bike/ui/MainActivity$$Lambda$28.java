/*
 * Click listener bound to one MainActivity at creation. onClick passes that activity and the
 * clicked view to MainActivity._lambda$initDrawer$27.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$$Lambda$28 implements View.OnClickListener {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzU5");
    }

    /**
     * Private, so instances come only from lambdaFactory$, one per call.
     */
    private MainActivity$$Lambda$28(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$28(activity);
    }

    @Override
    public void onClick(View view) {
        MainActivity._lambda$initDrawer$27(activity, view);
    }
}
