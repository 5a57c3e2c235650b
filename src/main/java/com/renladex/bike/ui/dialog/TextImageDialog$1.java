/*
 * Subscription body for TextImageDialog's click stream: each subscribe shows the dialog and feeds
 * taps on its close, cancel and OK views to the subscriber through three helper factories.
 */
package com.renladex.bike.ui.dialog;

import com.bratarel.loginlib.rx.RxDialogButton;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;
import rx.Subscriber;

/**
 * TextImageDialog's subscription: shows the dialog and turns clicks on close, cancel and OK into
 * buttons for the subscriber.
 */
class TextImageDialog$1 implements Observable.OnSubscribe<RxDialogButton> {
    final TextImageDialog dialog;

    TextImageDialog$1(TextImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Subscriber<? super RxDialogButton> subscriber) {
        dialog.show();
        // Dismissal ends the stream with onCompleted, unless the subscriber has already
        // unsubscribed.
        dialog.setOnDismissListener(dialogInterface -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        });
        RxView.clicks(dialog.close).subscribe(TextImageDialogLambda1.create(this, subscriber));
        RxView.clicks(dialog.cancel).subscribe(TextImageDialogLambda2.create(this, subscriber));
        RxView.clicks(dialog.ok).subscribe(TextImageDialogLambda3.create(this, subscriber));
    }
}
