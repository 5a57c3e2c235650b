/*
 * A Func1 that pairs a LatLng fixed at creation with each RegeocodeAddress it receives. It returns
 * whatever MainActivity.AMapEventListener._lambda$showBike$0 builds from the listener, that point
 * and the address.
 */
package com.renladex.bike.ui;

import com.amap.api.maps.model.LatLng;
import com.edog.ELibrary;
import com.amap.api.services.geocoder.RegeocodeAddress;

import rx.functions.Func1;

final class MainActivity$AMapEventListener$$Lambda$1 implements Func1 {
    private final MainActivity.AMapEventListener listener;
    /**
     * Captured once, so every address processed is matched to this same point, even if the map has
     * moved since.
     */
    private final LatLng latLng;

    static {
        ELibrary.getLibrary().i1("NDQz");
    }

    private MainActivity$AMapEventListener$$Lambda$1(MainActivity.AMapEventListener aMapEventListener, LatLng latLng) {
        this.listener = aMapEventListener;
        this.latLng = latLng;
    }

    public static Func1 lambdaFactory$(MainActivity.AMapEventListener aMapEventListener, LatLng latLng) {
        return new MainActivity$AMapEventListener$$Lambda$1(aMapEventListener, latLng);
    }

    @Override
    public Object call(Object value) {
        return MainActivity.AMapEventListener._lambda$showBike$0(listener, latLng, (RegeocodeAddress) value);
    }
}
