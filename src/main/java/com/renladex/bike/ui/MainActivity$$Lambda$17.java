/*
 * Same shape as the $$Lambda$16 interceptor, except that it forwards the wrapped click listener
 * and the view to MainActivity._lambda$resetMapButtons$16 and returns that method's boolean.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.home.InterceptOnClickListener;
import com.edog.ELibrary;

final class MainActivity$$Lambda$17 implements InterceptOnClickListener.Interceptor {
    /**
     * Fixed at creation; intercept never replaces it.
     */
    private final View.OnClickListener listener;

    static {
        ELibrary.getLibrary().i1("MzUw");
    }

    private MainActivity$$Lambda$17(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public static InterceptOnClickListener.Interceptor lambdaFactory$(View.OnClickListener onClickListener) {
        return new MainActivity$$Lambda$17(onClickListener);
    }

    @Override
    public boolean intercept(View view) {
        return MainActivity._lambda$resetMapButtons$16(listener, view);
    }
}
