/*
 * Handles the close action of a text-and-image dialog. It sends RxDialogButton.CLOSE to the
 * subscriber waiting for the user's choice, then dismisses the dialog held by the outer object.
 */
package com.renladex.bike.ui.dialog;

import com.bratarel.loginlib.rx.RxDialogButton;
import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class TextImageDialogLambda1 implements Action1 {
    private final TextImageDialog$1 outer;
    private final Subscriber subscriber;

    static {
        ELibrary.getLibrary().i1("NzA1");
    }

    private TextImageDialogLambda1(TextImageDialog$1 outer,Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    public static Action1 create(TextImageDialog$1 outer,Subscriber subscriber) {
        return new TextImageDialogLambda1(outer, subscriber);
    }

    @Override
    public void call( Object obj ) {
        // The value is sent only while the subscriber is still subscribed. The dialog is dismissed
        // either way, and the stream is not completed here.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(RxDialogButton.CLOSE);
        }
        outer.dialog.dismiss();
    }



}
