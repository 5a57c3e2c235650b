package com.renladex.bike.rx;

import com.edog.ELibrary;

import rx.Observable;

public class TimerObservable {
    static {
        ELibrary.getLibrary().i1("MjQ0");
    }

    public static Observable<Integer> createSurplusSecObservable(long surplusTimeSec) {
        return null;
    }

    public static Observable<Integer> createReverseSecObservable(double surplusTimeSec) {
        return null;
    }

    /**
     * Wall-clock milliseconds since the epoch, so the value jumps if the device clock is changed.
     */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }
}
