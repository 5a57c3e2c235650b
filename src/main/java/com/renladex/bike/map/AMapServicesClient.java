package com.renladex.bike.map;

import android.support.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.edog.ELibrary;

import rx.Observable;

public class AMapServicesClient {
    /**
     * Static, so one GeocodeSearch and one RouteSearch are shared by every caller in the process.
     */
    private static GeocodeSearch geocodeSearch;
    private static RouteSearch routeSearch;

    static {
        ELibrary.getLibrary().i1("MTU4");
    }

    public static Observable<RegeocodeAddress> regeocodeAddressFromLocationObservable(final LatLng latLng) {
        return null;
    }

    public static Observable<WalkRouteResult> calculateWalkRouteObservable(@NonNull LatLng start, @NonNull LatLng end) {
        return null;
    }

    public static Observable<RideRouteResult> calculateRideRouteObservable(@NonNull LatLng start, @NonNull LatLng end) {
        return null;
    }
}
