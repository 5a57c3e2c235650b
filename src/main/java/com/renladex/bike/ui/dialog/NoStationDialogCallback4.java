/*
 * RxJava action that, on any call, passes owner.dialog.phone to owner.dialog.onClick, so an
 * Rx-routed tap is handled by the dialog's own click handler. It emits nothing to the subscriber
 * itself.
 */
package com.renladex.bike.ui.dialog;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class NoStationDialogCallback4 implements Action1 {
    static {
        ELibrary.getLibrary().i1("Njky");
    }

    private final NoStationDialog$1 owner;
    private final Subscriber subscriber;

    private NoStationDialogCallback4(NoStationDialog$1 owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    public static Action1 create(NoStationDialog$1 owner, Subscriber subscriber) {
        return new NoStationDialogCallback4(owner, subscriber);
    }

    @Override
    public void call(Object value) {
        owner.dialog.onClick(owner.dialog.phone);
    }
}
