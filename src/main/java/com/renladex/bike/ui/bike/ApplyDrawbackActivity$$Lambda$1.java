/*
 * Turns a click on the add-photo button into a View.OnClickListener. The factory wraps one
 * activity, and each click passes the clicked view to the activity's static handler, which starts
 * the camera.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.edog.ELibrary;

final class ApplyDrawbackActivity$$Lambda$1 implements View.OnClickListener {
    private final ApplyDrawbackActivity activity;

    static {
        ELibrary.getLibrary().i1("NTU3");
    }

    private ApplyDrawbackActivity$$Lambda$1(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
    }

    /**
     * Each call builds a new listener; nothing is cached.
     */
    public static View.OnClickListener lambdaFactory$(ApplyDrawbackActivity applyDrawbackActivity) {
        return new ApplyDrawbackActivity$$Lambda$1(applyDrawbackActivity);
    }

    @Override
    public void onClick(View view) {
        ApplyDrawbackActivity._lambda$initView$0(this.activity, view);
    }
}
