/*
 * Forwards each value it receives to the held subscriber's onNext and leaves the subscriber open,
 * neither completing nor failing it, unlike SubscriberDoneAction.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class SubscriberAction implements Action1 {

    private final Subscriber subscriber;

    static {
        ELibrary.getLibrary().i1("OTQ=");
    }

    private SubscriberAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    static Action1 create(Subscriber subscriber) {
        return new SubscriberAction(subscriber);
    }

    @Override
    public void call(Object o) {
        subscriber.onNext(o);
    }

}
