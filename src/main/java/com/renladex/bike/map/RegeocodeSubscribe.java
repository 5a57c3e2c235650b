package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe for one reverse-geocode lookup. The LatLng is final and set once.
 */
final class RegeocodeSubscribe implements Observable.OnSubscribe<RegeocodeAddress> {
    final LatLng latLng;

    static {
        ELibrary.getLibrary().i1("MTU1");
    }

    RegeocodeSubscribe(LatLng latLng) {
        this.latLng = latLng;
    }



    @Override public void call(Subscriber<? super RegeocodeAddress> subscriberRegeocode) {
    }
}
