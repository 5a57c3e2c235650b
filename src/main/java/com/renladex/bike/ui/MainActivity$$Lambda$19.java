/*
 * An interceptor bound to an activity, not to a click listener. intercept returns the boolean that
 * MainActivity._lambda$resetMapButtons$18 computes from the activity and the view.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.home.InterceptOnClickListener;
import com.edog.ELibrary;

final class MainActivity$$Lambda$19 implements InterceptOnClickListener.Interceptor {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzUy");
    }

    /**
     * Private; lambdaFactory$ is the only way in and builds a fresh interceptor per call.
     */
    private MainActivity$$Lambda$19(MainActivity activity) {
        this.activity = activity;
    }

    public static InterceptOnClickListener.Interceptor lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$19(activity);
    }

    @Override
    public boolean intercept(View view) {
        return MainActivity._lambda$resetMapButtons$18(activity, view);
    }
}
