/*
 * Subscribed to the call-service row's RxView click stream. Each emission is forwarded to the
 * activity's handler, which dials the service number through Util.callServiceTel.
 */
package com.renladex.bike.ui.bike;

import com.edog.ELibrary;

import rx.functions.Action1;

final class ApplyDrawbackActivity$$Lambda$4 implements Action1 {
    private final ApplyDrawbackActivity activity;

    static {
        ELibrary.getLibrary().i1("NTYw");
    }

    private ApplyDrawbackActivity$$Lambda$4(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
    }

    public static Action1 lambdaFactory$(ApplyDrawbackActivity applyDrawbackActivity) {
        return new ApplyDrawbackActivity$$Lambda$4(applyDrawbackActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast to Void matches the payload of RxView.clicks.
        ApplyDrawbackActivity._lambda$initView$3(this.activity, (Void) obj);
    }
}
