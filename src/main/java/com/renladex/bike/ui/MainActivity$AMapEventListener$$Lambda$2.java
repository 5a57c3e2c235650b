package com.renladex.bike.ui;

import com.renladex.bike.model.response.Bike;
import com.amap.api.maps.model.LatLng;
import com.edog.ELibrary;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;

import rx.functions.Action1;

/**
 * Rx action capturing the map event listener, a LatLng and a Bike, all fixed when it is built.
 */
final class MainActivity$AMapEventListener$$Lambda$2 implements Action1 {
    private final MainActivity.AMapEventListener arg$1;
    private final LatLng arg$2;
    private final Bike arg$3;

    static {
        ELibrary.getLibrary().i1("NDQ0");
    }

    private MainActivity$AMapEventListener$$Lambda$2(MainActivity.AMapEventListener aMapEventListener, LatLng latLng,
            Bike bike) {
        this.arg$1 = aMapEventListener;
        this.arg$2 = latLng;
        this.arg$3 = bike;
    }

    public static Action1 lambdaFactory$(MainActivity.AMapEventListener aMapEventListener, LatLng latLng, Bike bike) {
        return new MainActivity$AMapEventListener$$Lambda$2(aMapEventListener, latLng, bike);
    }

    @Override
    public void call(Object value) {
        MainActivity.AMapEventListener._lambda$showBike$1(arg$1, arg$2, arg$3, (RewardingBikeResponse) value);
    }
}
