/*
 * Turns a click on a thumbnail's remove control into a View.OnClickListener. Each click passes the
 * view to the activity's handler, which drops that photo's server path and re-evaluates the commit
 * button.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.edog.ELibrary;

final class ApplyDrawbackActivity$$Lambda$2 implements View.OnClickListener {
    private final ApplyDrawbackActivity activity;

    static {
        ELibrary.getLibrary().i1("NTU4");
    }

    private ApplyDrawbackActivity$$Lambda$2(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
    }

    public static View.OnClickListener lambdaFactory$(ApplyDrawbackActivity applyDrawbackActivity) {
        return new ApplyDrawbackActivity$$Lambda$2(applyDrawbackActivity);
    }

    @Override
    public void onClick(View view) {
        // The view is passed on because its tag is the key the handler looks up.
        ApplyDrawbackActivity._lambda$initView$1(this.activity, view);
    }
}
