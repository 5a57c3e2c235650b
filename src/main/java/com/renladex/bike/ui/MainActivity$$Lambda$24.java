/*
 * An RxJava Func1 bound to one activity. It maps each AdGroupsResponse through
 * MainActivity._lambda$initAds$25 and returns that result as a plain Object.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;

import rx.functions.Func1;

final class MainActivity$$Lambda$24 implements Func1 {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzU3");
    }

    private MainActivity$$Lambda$24(MainActivity activity) {
        this.activity = activity;
    }

    public static Func1 lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$24(activity);
    }

    @Override
    public Object call(Object value) {
        // A value of any other type throws ClassCastException at the cast.
        return MainActivity._lambda$initAds$25(activity, (AdGroupsResponse) value);
    }
}
