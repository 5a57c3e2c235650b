/*
 * Adapts an IRequestStationsListener to an RxJava Action1, so that a stream item can signal that
 * listener.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

import rx.functions.Action1;

final class MainActivity$$Lambda$31 implements Action1 {
    private final MainActivity.IRequestStationsListener listener;

    static {
        ELibrary.getLibrary().i1("MzYz");
    }

    private MainActivity$$Lambda$31(MainActivity.IRequestStationsListener iRequestStationsListener) {
        this.listener = iRequestStationsListener;
    }

    public static Action1 lambdaFactory$(MainActivity.IRequestStationsListener iRequestStationsListener) {
        return new MainActivity$$Lambda$31(iRequestStationsListener);
    }

    @Override
    public void call(Object value) {
        // The emitted value is discarded: any value, null included, triggers onFinish once per
        // call.
        listener.onFinish();
    }
}
