/*
 * A shared, stateless Func1 that maps a Throwable to whatever
 * MainActivity._lambda$requestCheckVersionObservable$23 returns for it.
 */
package com.renladex.bike.ui;

import rx.functions.Func1;

final class MainActivity$$Lambda$25 implements Func1 {
    /**
     * Created once at class initialization; lambdaFactory$ always returns this object.
     */
    private static final MainActivity$$Lambda$25 instance = new MainActivity$$Lambda$25();

    private MainActivity$$Lambda$25() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return MainActivity._lambda$requestCheckVersionObservable$23((Throwable) value);
    }
}
