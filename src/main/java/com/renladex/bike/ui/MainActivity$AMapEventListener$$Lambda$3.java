/*
 * An Action1 that forwards each LatLngAddress to _lambda$showBike$2, along with the
 * AMapEventListener it was built for.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;
import com.renladex.bike.map.LatLngAddress;

import rx.functions.Action1;

final class MainActivity$AMapEventListener$$Lambda$3 implements Action1 {
    /**
     * The only captured value. The address arrives with each call instead of being fixed at
     * creation, as the LatLng is in $$Lambda$1 and $$Lambda$2.
     */
    private final MainActivity.AMapEventListener listener;

    static {
        ELibrary.getLibrary().i1("NDQ1");
    }

    private MainActivity$AMapEventListener$$Lambda$3(MainActivity.AMapEventListener aMapEventListener) {
        this.listener = aMapEventListener;
    }

    public static Action1 lambdaFactory$(MainActivity.AMapEventListener aMapEventListener) {
        return new MainActivity$AMapEventListener$$Lambda$3(aMapEventListener);
    }

    @Override
    public void call(Object value) {
        MainActivity.AMapEventListener._lambda$showBike$2(listener, (LatLngAddress) value);
    }
}
