/*
 * An interceptor bound to one activity. intercept returns whatever boolean
 * MainActivity._lambda$resetMapButtons$21 gives for that activity and the intercepted view.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.home.InterceptOnClickListener;
import com.edog.ELibrary;

final class MainActivity$$Lambda$21 implements InterceptOnClickListener.Interceptor {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzU1");
    }

    /**
     * Private; lambdaFactory$ builds a new instance on every call.
     */
    private MainActivity$$Lambda$21(MainActivity activity) {
        this.activity = activity;
    }

    public static InterceptOnClickListener.Interceptor lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$21(activity);
    }

    @Override
    public boolean intercept(View view) {
        return MainActivity._lambda$resetMapButtons$21(activity, view);
    }
}
