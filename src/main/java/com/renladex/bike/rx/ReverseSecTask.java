/*
 * Each tick emits startTime minus the ticks so far, cut to an int and floored at 0, and completes
 * after emitting 0; after an unsubscribe it only cancels the timer.
 */
package com.renladex.bike.rx;

import com.edog.ELibrary;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

class ReverseSecTask extends TimerTask {
    static {
        ELibrary.getLibrary().i1("MjQw");
    }

    final ReverseSecOnSubscribe onSubscribe;
    final Subscriber subscriber;
    final Timer timer;
    private int sec = 0;

    ReverseSecTask(ReverseSecOnSubscribe onSubscribe, Subscriber subscriber, Timer timer) {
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
        // For startTime 2.5 the ticks emit 2, 1, then 0 (0.5 cuts to 0), and the stream completes.
        int left = (int) Math.max(0, onSubscribe.startTime - sec++);
        subscriber.onNext(left);
        if (left == 0) {
            timer.cancel();
            subscriber.onCompleted();
        }
    }
}
