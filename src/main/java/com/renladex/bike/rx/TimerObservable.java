package com.renladex.bike.rx;

import com.edog.ELibrary;

import rx.Observable;

public class TimerObservable {
    static {
        ELibrary.getLibrary().i1("MjQ0");
    }

    /**
     * Emits the seconds left until now + surplusTimeSec by the clock, once a second, down to 0.
     */
    public static Observable<Integer> createSurplusSecObservable(long surplusTimeSec) {
        return Observable.create(new SurplusSecOnSubscribe(getSystemTime() + surplusTimeSec * 1000));
    }

    /**
     * Emits surplusTimeSec, then one less each second, down to 0.
     */
    public static Observable<Integer> createReverseSecObservable(double surplusTimeSec) {
        return Observable.create(new ReverseSecOnSubscribe(surplusTimeSec));
    }

    /**
     * Wall-clock milliseconds since the epoch, so the value jumps if the device clock is changed.
     */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }
}
