package com.renladex.bike.rx;

import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe for an Integer stream; the start time is fixed when it is constructed.
 */
final class ReverseSecOnSubscribe implements Observable.OnSubscribe<Integer> {
    static {
        ELibrary.getLibrary().i1("MjQx");
    }
    final double startTime;

    ReverseSecOnSubscribe(double startTime) {
        this.startTime = startTime;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
    }
}
