/*
 * Turns each click event on the phone number into a call to the service line. The factory binds
 * one activity, and call() hands that activity to _lambda$onCreate$1.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

import rx.functions.Action1;

final class PortagePayActivity$$Lambda$2 implements Action1 {
    private final PortagePayActivity activity;

    static {
        // Runs once, when the class is first loaded.
        ELibrary.getLibrary().i1("NDcz");
    }

    private PortagePayActivity$$Lambda$2(PortagePayActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(PortagePayActivity instance) {
        return new PortagePayActivity$$Lambda$2(instance);
    }

    @Override
    public void call(Object obj) {
        // Click events carry only Void, so the cast never changes a value.
        PortagePayActivity._lambda$onCreate$1(this.activity, (Void) obj);
    }
}
