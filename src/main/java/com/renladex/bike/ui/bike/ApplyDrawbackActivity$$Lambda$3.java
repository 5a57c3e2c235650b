/*
 * Subscribed to the commit button's RxView click stream. Each emission is forwarded to the
 * activity's handler, which calls onClickCommit.
 */
package com.renladex.bike.ui.bike;

import com.edog.ELibrary;

import rx.functions.Action1;

final class ApplyDrawbackActivity$$Lambda$3 implements Action1 {
    private final ApplyDrawbackActivity activity;

    static {
        ELibrary.getLibrary().i1("NTU5");
    }

    private ApplyDrawbackActivity$$Lambda$3(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
    }

    public static Action1 lambdaFactory$(ApplyDrawbackActivity applyDrawbackActivity) {
        return new ApplyDrawbackActivity$$Lambda$3(applyDrawbackActivity);
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 receives Object; the cast to Void matches what RxView.clicks emits.
        ApplyDrawbackActivity._lambda$initView$2(this.activity, (Void) obj);
    }
}
