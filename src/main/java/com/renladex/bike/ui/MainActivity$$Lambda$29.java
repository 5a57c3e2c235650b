/*
 * Listener for HomeTopPopWindow.OnCloseVisibleChangeLitener, bound to one activity. onChanged
 * forwards the visibility flag and the int unchanged to MainActivity._lambda$initTopView$28.
 */
package com.renladex.bike.ui;

import com.renladex.bike.ui.home.HomeTopPopWindow;
import com.edog.ELibrary;

final class MainActivity$$Lambda$29 implements HomeTopPopWindow.OnCloseVisibleChangeLitener {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzYw");
    }

    /**
     * Private; lambdaFactory$ builds a new listener on each call, all sharing nothing but the
     * activity they were given.
     */
    private MainActivity$$Lambda$29(MainActivity activity) {
        this.activity = activity;
    }

    public static HomeTopPopWindow.OnCloseVisibleChangeLitener lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$29(activity);
    }

    @Override
    public void onChanged(boolean visible, int value) {
        MainActivity._lambda$initTopView$28(activity, visible, value);
    }
}
