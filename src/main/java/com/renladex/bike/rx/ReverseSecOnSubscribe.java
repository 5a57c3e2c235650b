/*
 * Counts down seconds for each subscriber: every subscription gets its own Timer running a
 * ReverseSecTask each 1000 ms, and unsubscribing cancels that timer.
 */
package com.renladex.bike.rx;

import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

import java.util.Timer;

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
        final Timer timer = new Timer();
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                timer.cancel();
            }
        }));
        // Delay 0 emits the first value at once; values arrive on the Timer's thread.
        timer.schedule(new ReverseSecTask(this, subscriber, timer), 0, 1000);
    }
}
