/*
 * Serves as the positive-button listener of the dialog built after a successful refund submission.
 * It forwards the click to a static helper on the success handler, which closes the activity.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.edog.ELibrary;

final class ApplyDrawbackActivity$1$$Lambda$1 implements View.OnClickListener {
    private final ApplyDrawbackActivity$1 callback;

    static {
        ELibrary.getLibrary().i1("NTYx");
    }

    private ApplyDrawbackActivity$1$$Lambda$1(ApplyDrawbackActivity$1 applyDrawbackActivity_1) {
        this.callback = applyDrawbackActivity_1;
    }

    public static View.OnClickListener lambdaFactory$(ApplyDrawbackActivity$1 applyDrawbackActivity_1) {
        return new ApplyDrawbackActivity$1$$Lambda$1(applyDrawbackActivity_1);
    }

    @Override
    public void onClick(View view) {
        // The success handler is passed in so the helper can reach its activity.
        ApplyDrawbackActivity$1._lambda$call$0(this.callback, view);
    }
}
