/*
 * An RxJava subscriber for one reverse-geocode lookup of the point captured at construction. A
 * result updates the listener's city and shows the address for that point, and a failure shows the
 * unknown-address state instead.
 */
package com.renladex.bike.ui;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.edog.ELibrary;
import com.renladex.bike.map.LatLngAddress;

import rx.Subscriber;

class MainActivity$AMapEventListener$1 extends Subscriber<RegeocodeAddress> {
    final MainActivity.AMapEventListener mapListener;
    final LatLng dragEndPosition;

    static {
        ELibrary.getLibrary().i1("NDQ5");
    }

    MainActivity$AMapEventListener$1(MainActivity.AMapEventListener mapListener, LatLng latLng) {
        this.mapListener = mapListener;
        this.dragEndPosition = latLng;
    }

    /**
     * Nothing to do on completion, since the address is handled in onNext.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        mapListener.showCenterAddressUnknown();
    }

    @Override
    public void onNext(RegeocodeAddress regeocodeAddress) {
        // mCity is set before showCenterAddress, so it already holds the new city while that call
        // runs.
        mapListener.mCity = regeocodeAddress.getCity();
        // Uses the point captured at construction, so the address shown stays tied to that
        // position.
        mapListener.showCenterAddress(new LatLngAddress(dragEndPosition, regeocodeAddress.getFormatAddress()));
    }
}
