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
    final TextImageDialog this$0;

    TextImageDialog$1(TextImageDialog dialog) {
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
        RxView.clicks(this$0.close).subscribe(TextImageDialogLambda1.create(this, subscriber));
        RxView.clicks(this$0.cancel).subscribe(TextImageDialogLambda2.create(this, subscriber));
        RxView.clicks(this$0.ok).subscribe(TextImageDialogLambda3.create(this, subscriber));
    }
}
