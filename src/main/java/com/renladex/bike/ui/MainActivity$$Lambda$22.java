/*
 * An interceptor that captures nothing. intercept passes only the view to
 * MainActivity._lambda$resetMapButtons$20 and returns its boolean.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.home.InterceptOnClickListener;

final class MainActivity$$Lambda$22 implements InterceptOnClickListener.Interceptor {
    /**
     * With no state to hold, one instance is made at class initialization and shared by every
     * lambdaFactory$ call.
     */
    private static final MainActivity$$Lambda$22 instance = new MainActivity$$Lambda$22();

    private MainActivity$$Lambda$22() {
    }

    public static InterceptOnClickListener.Interceptor lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean intercept(View view) {
        return MainActivity._lambda$resetMapButtons$20(view);
    }
}
