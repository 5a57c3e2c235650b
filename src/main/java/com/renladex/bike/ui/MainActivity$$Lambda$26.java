/*
 * A shared, stateless Func1 that maps a Throwable to the value
 * MainActivity._lambda$requestGetAdGroupsObservable$24 returns.
 */
package com.renladex.bike.ui;

import rx.functions.Func1;

final class MainActivity$$Lambda$26 implements Func1 {
    /**
     * Created once at class initialization; lambdaFactory$ always returns it.
     */
    private static final MainActivity$$Lambda$26 instance = new MainActivity$$Lambda$26();

    private MainActivity$$Lambda$26() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return MainActivity._lambda$requestGetAdGroupsObservable$24((Throwable) value);
    }
}
