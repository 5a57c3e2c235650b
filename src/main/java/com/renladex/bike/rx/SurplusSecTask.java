/*
 * Each tick emits the rounded seconds left until endTime, floored at 0, then cancels the timer and
 * completes on 0; after an unsubscribe it only cancels.
 */
package com.renladex.bike.rx;

import com.edog.ELibrary;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

class SurplusSecTask extends TimerTask {
    static {
        ELibrary.getLibrary().i1("MjQy");
    }

    final SurplusSecOnSubscribe onSubscribe;
    final Subscriber subscriber;
    final Timer timer;

    SurplusSecTask(SurplusSecOnSubscribe onSubscribe, Subscriber subscriber, Timer timer) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (subscriber.isUnsubscribed()) {
            timer.cancel();
            return;
        }
        // With 2400 ms left it emits 2 and with 2600 ms it emits 3; under 500 ms, or past endTime,
        // it emits 0 and ends the stream.
        int left = (int) Math.max(0, Math.round((onSubscribe.endTime - TimerObservable.getSystemTime()) / 1000.0));
        subscriber.onNext(left);
        if (left == 0) {
            timer.cancel();
            subscriber.onCompleted();
        }
    }
}
