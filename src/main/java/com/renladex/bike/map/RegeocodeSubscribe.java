/*
 * Runs one AMap reverse-geocoding query per subscription and hands the address to the subscriber,
 * then completes. An AMapException becomes onError instead.
 */
package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class RegeocodeSubscribe implements Observable.OnSubscribe<RegeocodeAddress> {
    final LatLng latLng;

    static {
        ELibrary.getLibrary().i1("MTU1");
    }

    RegeocodeSubscribe(LatLng latLng) {
        this.latLng = latLng;
    }



    /**
     * The address within 200 m of the point, looked up on the subscribing thread.
     */
    @Override public void call(Subscriber<? super RegeocodeAddress> subscriberRegeocode) {
        try {
            // GeocodeSearch.AMAP marks the point as AMap coordinates. getFromLocation blocks until
            // the service answers, so subscribe off the main thread.
            RegeocodeAddress address = AMapServicesClient.geocodeSearch().getFromLocation(
                    new RegeocodeQuery(AMapServicesClient.toPoint(latLng), 200, GeocodeSearch.AMAP));
            // onCompleted follows onNext only on success. After onError no further events are
            // sent.
            subscriberRegeocode.onNext(address);
            subscriberRegeocode.onCompleted();
        } catch (AMapException e) {
            subscriberRegeocode.onError(e);
        }
    }
}
