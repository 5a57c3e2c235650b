package com.renladex.bike.ui.dialog;

import com.bratarel.loginlib.rx.RxDialogButton;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;
import rx.Subscriber;

/**
 * NoStationDialog's subscription: shows the dialog and turns clicks on close, cancel and OK into
 * buttons for the subscriber; the phone still reaches its own listener.
 */
class NoStationDialog$1 implements Observable.OnSubscribe<RxDialogButton> {
    final NoStationDialog dialog;

    NoStationDialog$1(NoStationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Subscriber<? super RxDialogButton> subscriber) {
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        });
        RxView.clicks(dialog.close).subscribe(NoStationDialogCallback1.create(this, subscriber));
        RxView.clicks(dialog.cancel).subscribe(NoStationDialogCallback2.create(this, subscriber));
        RxView.clicks(dialog.ok).subscribe(NoStationDialogCallback3.create(this, subscriber));
        RxView.clicks(dialog.phone).subscribe(NoStationDialogCallback4.create(this, subscriber));
    }
}
