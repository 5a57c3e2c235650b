/*
 * Counts down to a wall-clock end time for each subscriber: every subscription gets its own Timer
 * running a SurplusSecTask each 1000 ms, and unsubscribing cancels that timer.
 */
package com.renladex.bike.rx;

import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

import java.util.Timer;

final class SurplusSecOnSubscribe implements Observable.OnSubscribe<Integer> {
    static {
        ELibrary.getLibrary().i1("MjQz");
    }
    final long endTime;

    /**
     * The wall-clock time, in milliseconds, at which the count reaches 0.
     */
    SurplusSecOnSubscribe(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        final Timer timer = new Timer();
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                timer.cancel();
            }
        }));
        // Each tick reads the clock, so late ticks do not make the count drift from endTime.
        timer.schedule(new SurplusSecTask(this, subscriber, timer), 0, 1000);
    }
}
