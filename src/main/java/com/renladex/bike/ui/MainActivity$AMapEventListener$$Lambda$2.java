/*
 * An Action1 holding a map listener, a LatLng and a Bike, all fixed at creation. Each
 * RewardingBikeResponse it receives goes with them to _lambda$showBike$1.
 */
package com.renladex.bike.ui;

import com.renladex.bike.model.response.Bike;
import com.amap.api.maps.model.LatLng;
import com.edog.ELibrary;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;

import rx.functions.Action1;

final class MainActivity$AMapEventListener$$Lambda$2 implements Action1 {
    private final MainActivity.AMapEventListener listener;
    private final LatLng latLng;
    private final Bike bike;

    static {
        ELibrary.getLibrary().i1("NDQ0");
    }

    private MainActivity$AMapEventListener$$Lambda$2(MainActivity.AMapEventListener aMapEventListener, LatLng latLng,
            Bike bike) {
        this.listener = aMapEventListener;
        this.latLng = latLng;
        // The bike and point are those given to lambdaFactory$, not re-read from the listener when
        // a response arrives.
        this.bike = bike;
    }

    public static Action1 lambdaFactory$(MainActivity.AMapEventListener aMapEventListener, LatLng latLng, Bike bike) {
        return new MainActivity$AMapEventListener$$Lambda$2(aMapEventListener, latLng, bike);
    }

    @Override
    public void call(Object value) {
        // The cast throws ClassCastException for any other emitted type; null passes through.
        MainActivity.AMapEventListener._lambda$showBike$1(listener, latLng, bike, (RewardingBikeResponse) value);
    }
}
