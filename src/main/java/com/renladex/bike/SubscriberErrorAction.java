/*
 * Serves as the error callback of inner subscriptions, routing their Throwable into the outer
 * subscriber's onError. An argument that is not a Throwable fails the cast with
 * ClassCastException.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class SubscriberErrorAction implements Action1 {

    private final Subscriber subscriber;

    static {
        ELibrary.getLibrary().i1("OTg=");
    }

    private SubscriberErrorAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    static Action1 create(Subscriber subscriber) {
        return new SubscriberErrorAction(subscriber);
    }

    @Override
    public void call(Object o) {
        subscriber.onError((Throwable) o);
    }

}
