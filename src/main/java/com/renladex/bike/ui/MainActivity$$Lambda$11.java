/*
 * Turns each value from an RxJava stream into a call to MainActivity._lambda$initAds$10, together
 * with the activity captured at creation.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;
import java.util.ArrayList;
import com.renladex.bike.model.response.Ads;

import rx.functions.Action1;

final class MainActivity$$Lambda$11 implements Action1 {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzQ0");
    }

    private MainActivity$$Lambda$11(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$11(activity);
    }

    @Override
    public void call(Object value) {
        // At runtime the cast checks only the raw ArrayList type; the element types are not
        // checked here.
        MainActivity._lambda$initAds$10(activity, (ArrayList<Ads>) value);
    }
}
