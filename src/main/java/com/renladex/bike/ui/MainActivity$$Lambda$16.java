/*
 * An interceptor that wraps a View.OnClickListener rather than an activity. intercept hands that
 * listener and the view to MainActivity._lambda$resetMapButtons$15 and returns its boolean
 * unchanged.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.home.InterceptOnClickListener;
import com.edog.ELibrary;

final class MainActivity$$Lambda$16 implements InterceptOnClickListener.Interceptor {
    /**
     * Set once in the constructor, so every intercept call gets the same listener object.
     */
    private final View.OnClickListener listener;

    static {
        ELibrary.getLibrary().i1("MzQ5");
    }

    private MainActivity$$Lambda$16(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public static InterceptOnClickListener.Interceptor lambdaFactory$(View.OnClickListener onClickListener) {
        return new MainActivity$$Lambda$16(onClickListener);
    }

    @Override
    public boolean intercept(View view) {
        return MainActivity._lambda$resetMapButtons$15(listener, view);
    }
}
