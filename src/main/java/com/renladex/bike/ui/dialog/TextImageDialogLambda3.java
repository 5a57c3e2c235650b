/*
 * Handles the confirm action of a text-and-image dialog. It passes RxDialogButton.OK to the
 * waiting subscriber, then dismisses the dialog reached through the outer object.
 */
package com.renladex.bike.ui.dialog;

import com.bratarel.loginlib.rx.RxDialogButton;
import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class TextImageDialogLambda3 implements Action1 {
    private final TextImageDialog$1 outer;
    private final Subscriber subscriber;

    static {
        ELibrary.getLibrary().i1("NzA3");
    }

    private TextImageDialogLambda3(TextImageDialog$1 outer,Subscriber subscriber) {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    public static Action1 create(TextImageDialog$1 outer,Subscriber subscriber) {
        return new TextImageDialogLambda3(outer, subscriber);
    }

    @Override
    public void call( Object obj ) {
        // OK is delivered only to a live subscription. Dismissal happens regardless, and the
        // stream is left open.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(RxDialogButton.OK);
        }
        outer.dialog.dismiss();
    }



}
