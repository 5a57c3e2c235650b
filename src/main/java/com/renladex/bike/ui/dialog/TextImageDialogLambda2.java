/*
 * Handles the cancel action of a text-and-image dialog. It emits RxDialogButton.CANCEL to the
 * subscriber awaiting the choice, then closes the dialog kept by the outer object.
 */
package com.renladex.bike.ui.dialog;

import com.bratarel.loginlib.rx.RxDialogButton;
import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class TextImageDialogLambda2 implements Action1 {
    private final TextImageDialog$1 outer;
    private final Subscriber subscriber;

    static {
        ELibrary.getLibrary().i1("NzA2");
    }

    private TextImageDialogLambda2(TextImageDialog$1 outer,Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    public static Action1 create(TextImageDialog$1 outer,Subscriber subscriber) {
        return new TextImageDialogLambda2(outer, subscriber);
    }

    @Override
    public void call( Object obj ) {
        // A subscriber that has already unsubscribed gets nothing. The dismiss below runs in both
        // cases, and onCompleted is never called from here.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(RxDialogButton.CANCEL);
        }
        outer.dialog.dismiss();
    }



}
