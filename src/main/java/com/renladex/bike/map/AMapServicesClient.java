/*
 * Wraps AMap reverse geocoding and walk and ride route search as RxJava Observables. Each
 * subscription runs a blocking query in its OnSubscribe class on the subscribing thread. The
 * search objects are created lazily, once per process, with the application context, and every
 * subscription shares them.
 */
package com.renladex.bike.map;

import android.support.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.edog.ELibrary;
import com.renladex.bike.MainApplication;

import rx.Observable;

public class AMapServicesClient {
    private static GeocodeSearch geocodeSearch;
    private static RouteSearch routeSearch;

    static {
        ELibrary.getLibrary().i1("MTU4");
    }

    /**
     * Nothing is queried until someone subscribes, and each subscription queries again.
     */
    public static Observable<RegeocodeAddress> regeocodeAddressFromLocationObservable(final LatLng latLng) {
        return Observable.create(new RegeocodeSubscribe(latLng));
    }

    public static Observable<WalkRouteResult> calculateWalkRouteObservable(@NonNull LatLng start, @NonNull LatLng end) {
        return Observable.create(new WalkRouteSubscribe(start, end));
    }

    public static Observable<RideRouteResult> calculateRideRouteObservable(@NonNull LatLng start, @NonNull LatLng end) {
        return Observable.create(new RideRouteSubscribe(start, end));
    }

    /**
     * Synchronized so that first subscriptions on different threads at the same time still share
     * one GeocodeSearch.
     */
    static synchronized GeocodeSearch geocodeSearch() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(MainApplication.getApplication());
        }
        return geocodeSearch;
    }

    /**
     * Same lazy, synchronized creation as geocodeSearch. Walk and ride queries share this one
     * RouteSearch.
     */
    static synchronized RouteSearch routeSearch() {
        if (routeSearch == null) {
            routeSearch = new RouteSearch(MainApplication.getApplication());
        }
        return routeSearch;
    }

    /**
     * Copies latitude and longitude into the services' point type. A null LatLng throws here.
     */
    static LatLonPoint toPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
