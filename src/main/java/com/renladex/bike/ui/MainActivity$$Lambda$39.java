/*
 * A shared Action1 that captures nothing, so MainActivity._lambda$null$31 receives only the
 * BikeCommandResponse.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;

import rx.functions.Action1;

final class MainActivity$$Lambda$39 implements Action1 {
    /**
     * Created once at class initialization; every lambdaFactory$ call returns this same object.
     */
    private static final MainActivity$$Lambda$39 instance = new MainActivity$$Lambda$39();

    private MainActivity$$Lambda$39() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object value) {
        MainActivity._lambda$null$31((BikeCommandResponse) value);
    }
}
