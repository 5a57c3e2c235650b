package com.polidea.rxandroidble.internal.connection;

import android.content.Context;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func0;

/**
 * A Func0 that holds a connector, a Context and a flag, and passes them on when called.
 */
final class RxBleConnectionConnectorImpl$$Lambda$1 implements Func0 {
    private final RxBleConnectionConnectorImpl arg$1;
    private final Context arg$2;
    private final boolean arg$3;

    private RxBleConnectionConnectorImpl$$Lambda$1(RxBleConnectionConnectorImpl rxBleConnectionConnectorImpl, Context context, boolean flag) {
        this.arg$1 = rxBleConnectionConnectorImpl;
        this.arg$2 = context;
        this.arg$3 = flag;
    }

    public static Func0 lambdaFactory$(RxBleConnectionConnectorImpl rxBleConnectionConnectorImpl, Context context, boolean flag) {
        return new RxBleConnectionConnectorImpl$$Lambda$1(rxBleConnectionConnectorImpl, context, flag);
    }

    @LambdaForm$Hidden
    public Object call() {
        // Each call forwards the same captured Context and flag.
        return this.arg$1._lambda$prepareConnection$4(this.arg$2, this.arg$3);
    }
}
