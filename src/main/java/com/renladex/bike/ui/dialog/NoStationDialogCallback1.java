/*
 * RxJava action that, whatever value it receives, emits RxDialogButton.CLOSE to the subscriber and
 * then dismisses owner.dialog. The emit is skipped once the subscriber has unsubscribed, but the
 * dismiss still runs, so the dialog closes either way.
 */
package com.renladex.bike.ui.dialog;

import com.edog.ELibrary;

import com.bratarel.loginlib.rx.RxDialogButton;

import rx.Subscriber;
import rx.functions.Action1;

final class NoStationDialogCallback1 implements Action1 {
    static {
        ELibrary.getLibrary().i1("Njg5");
    }

    private final NoStationDialog$1 owner;
    private final Subscriber subscriber;

    private NoStationDialogCallback1(NoStationDialog$1 owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    public static Action1 create(NoStationDialog$1 owner, Subscriber subscriber) {
        return new NoStationDialogCallback1(owner, subscriber);
    }

    @Override
    public void call(Object value) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(RxDialogButton.CLOSE);
        }
        owner.dialog.dismiss();
    }
}
