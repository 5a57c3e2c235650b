/*
 * Computes one AMap cycling route from start to end per subscription, blocking the subscribing
 * thread. It emits the result and then completes, or passes the AMapException on as an error.
 */
package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RideRouteResult;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class RideRouteSubscribe implements Observable.OnSubscribe<RideRouteResult> {
    final LatLng start;
    final LatLng end;

    static {
        ELibrary.getLibrary().i1("MTU3");
    }

    RideRouteSubscribe(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }


    @Override public void call(Subscriber<? super RideRouteResult> subscriberRoute) {
        try {
            // Both points go through toPoint, so a null start or end fails before the query is
            // sent. The query carries only the two points.
            RideRouteResult result = AMapServicesClient.routeSearch().calculateRideRoute(new RouteSearch.RideRouteQuery(
                    new RouteSearch.FromAndTo(AMapServicesClient.toPoint(start), AMapServicesClient.toPoint(end))));
            // onCompleted follows onNext only on success. After onError no further events are
            // sent.
            subscriberRoute.onNext(result);
            subscriberRoute.onCompleted();
        } catch (AMapException e) {
            subscriberRoute.onError(e);
        }
    }
}
