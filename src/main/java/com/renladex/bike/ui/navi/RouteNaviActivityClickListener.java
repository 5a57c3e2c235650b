/*
 * Wraps a RouteNaviActivity in a click listener that passes each click, with the clicked view, to
 * the activity's static _lambda$onCreate$0 method. The constructor is private, so instances come
 * only from lambdaFactory$.
 */
package com.renladex.bike.ui.navi;

import android.view.View;

import com.edog.ELibrary;

final class RouteNaviActivityClickListener implements View.OnClickListener {
    static {
        // Runs once, when the class is first loaded and before any instance exists.
        ELibrary.getLibrary().i1("ODIy");
    }
    private final RouteNaviActivity activity;

    private RouteNaviActivityClickListener(RouteNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RouteNaviActivity._lambda$onCreate$0(activity, view);
    }

    public static View.OnClickListener lambdaFactory$(RouteNaviActivity activity) {
        return new RouteNaviActivityClickListener(activity);
    }
}
