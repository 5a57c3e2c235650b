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
    final NoStationDialog this$0;

    NoStationDialog$1(NoStationDialog dialog) {
        this.this$0 = dialog;
    }

    @Override
    public void call(Subscriber<? super RxDialogButton> subscriber) {
        this$0.show();
        this$0.setOnDismissListener(dialogInterface -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        });
        RxView.clicks(this$0.close).subscribe(NoStationDialogCallback1.create(this, subscriber));
        RxView.clicks(this$0.cancel).subscribe(NoStationDialogCallback2.create(this, subscriber));
        RxView.clicks(this$0.ok).subscribe(NoStationDialogCallback3.create(this, subscriber));
        RxView.clicks(this$0.phone).subscribe(NoStationDialogCallback4.create(this, subscriber));
    }
}
