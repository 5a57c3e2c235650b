package com.polidea.rxandroidble.internal.operations;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func0;

/**
 * A Func0 bound to one services-discover operation that forwards each call to its timeout
 * fallback.
 */
final class RxBleRadioOperationServicesDiscover$$Lambda$2 implements Func0 {
    private final RxBleRadioOperationServicesDiscover arg$1;

    private RxBleRadioOperationServicesDiscover$$Lambda$2(RxBleRadioOperationServicesDiscover rxBleRadioOperationServicesDiscover) {
        this.arg$1 = rxBleRadioOperationServicesDiscover;
    }

    public static Func0 lambdaFactory$(RxBleRadioOperationServicesDiscover rxBleRadioOperationServicesDiscover) {
        return new RxBleRadioOperationServicesDiscover$$Lambda$2(rxBleRadioOperationServicesDiscover);
    }

    @LambdaForm$Hidden
    public Object call() {
        // The result is returned unchanged, as Object.
        return this.arg$1._lambda$timeoutFallbackProcedure$3();
    }
}
