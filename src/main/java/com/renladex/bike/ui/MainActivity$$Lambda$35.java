/*
 * An RxJava Action1 bound to one activity. It forwards each BikeStationsResponse to
 * MainActivity._lambda$requestStations$30.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;
import com.renladex.bike.api.volleyresponse.BikeStationsResponse;

import rx.functions.Action1;

final class MainActivity$$Lambda$35 implements Action1 {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzY2");
    }

    private MainActivity$$Lambda$35(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$35(activity);
    }

    @Override
    public void call(Object value) {
        // A value of any other type throws ClassCastException at the cast; null passes through.
        MainActivity._lambda$requestStations$30(activity, (BikeStationsResponse) value);
    }
}
