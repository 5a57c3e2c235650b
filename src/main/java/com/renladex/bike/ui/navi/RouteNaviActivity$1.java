package com.renladex.bike.ui.navi;

import android.view.View;

import com.renladex.bike.R;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

import rx.functions.Action1;

/**
 * A route that could not be worked out: the rider is told so, and OK leaves the screen.
 */
class RouteNaviActivity$1 implements Action1<Throwable> {
    final RouteNaviActivity activity;

    RouteNaviActivity$1(RouteNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        }
        CommonDialog.show(activity, CommonDialog.paramsBuilder(activity)
                .setMessage(R.string.bike_station_route_analysis_failure)
                .setOkButton(R.string.llloginsdk_ok, RouteNaviActivityInnerClickListener.lambdaFactory$(this))
                .build());
    }

    static void _lambda$call$0(RouteNaviActivity$1 callback, View v) {
        callback.activity.finish();
    }
}
