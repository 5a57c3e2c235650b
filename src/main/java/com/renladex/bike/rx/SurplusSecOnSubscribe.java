package com.renladex.bike.rx;

import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class SurplusSecOnSubscribe implements Observable.OnSubscribe<Integer> {
    static {
        ELibrary.getLibrary().i1("MjQz");
    }
    final long startTime;

    /**
     * The endTime argument is what startTime holds.
     */
    SurplusSecOnSubscribe(long endTime) {
        this.startTime = endTime;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
    }
}
