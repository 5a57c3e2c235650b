/*
 * Listener for HomeTopSingleUsing's show-countdown callback, bound to one activity.
 * onShowCountDown passes the activity and the boolean to MainActivity._lambda$initTopView$2.
 */
package com.renladex.bike.ui;

import com.renladex.bike.ui.home.HomeTopSingleUsing;
import com.edog.ELibrary;

final class MainActivity$$Lambda$3 implements HomeTopSingleUsing.OnShowCountDownListener {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzY5");
    }

    /**
     * Private; only lambdaFactory$ creates instances, one per call.
     */
    private MainActivity$$Lambda$3(MainActivity activity) {
        this.activity = activity;
    }

    public static HomeTopSingleUsing.OnShowCountDownListener lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$3(activity);
    }

    @Override
    public void onShowCountDown(boolean show) {
        MainActivity._lambda$initTopView$2(activity, show);
    }
}
