/*
 * Ends the held subscriber with a single value: it emits the value and then completes.
 * NotificationBytesAction uses it on a successful unlock reply, so that reply is the only
 * emission.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class SubscriberDoneAction implements Action1 {

    private final Subscriber subscriber;

    static {
        ELibrary.getLibrary().i1("OTU=");
    }

    private SubscriberDoneAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    static Action1 create(Subscriber subscriber) {
        return new SubscriberDoneAction(subscriber);
    }

    @Override
    public void call(Object o) {
        subscriber.onNext(o);
        subscriber.onCompleted();
    }

}
