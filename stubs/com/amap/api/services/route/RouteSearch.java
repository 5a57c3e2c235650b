package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap's route search (an online service, not served): a route is the straight line
 * from start to end, its real (great-circle) length, and a time at a plain speed (walking 1.2 m/s,
 * riding 4 m/s).
 */
public class RouteSearch {
    private static final double WALK_SPEED = 1.2;
    private static final double RIDE_SPEED = 4.0;

    /**
     * The Context is ignored here, while AMap's RouteSearch uses it to reach its online service;
     * no request leaves the device.
     */
    public RouteSearch(Context context) {
    }

    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) throws AMapException {
        FromAndTo fromAndTo = check(query == null ? null : query.getFromAndTo());
        List<LatLonPoint> line = Arrays.asList(fromAndTo.getFrom(), fromAndTo.getTo());
        float distance = distance(fromAndTo.getFrom(), fromAndTo.getTo());
        // Each path is a single step along the straight line, whereas the real service follows
        // roads and splits a path into many steps; the time is distance over speed, so 1200 m
        // walked gives 1000 s.
        WalkPath path = new WalkPath(distance, Math.round(distance / WALK_SPEED),
                Collections.singletonList(new WalkStep(line, distance)));
        return new WalkRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(), Collections.singletonList(path));
    }

    public RideRouteResult calculateRideRoute(RideRouteQuery query) throws AMapException {
        FromAndTo fromAndTo = check(query == null ? null : query.getFromAndTo());
        List<LatLonPoint> line = Arrays.asList(fromAndTo.getFrom(), fromAndTo.getTo());
        float distance = distance(fromAndTo.getFrom(), fromAndTo.getTo());
        RidePath path = new RidePath(distance, Math.round(distance / RIDE_SPEED),
                Collections.singletonList(new RideStep(line, distance)));
        return new RideRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(), Collections.singletonList(path));
    }

    private static FromAndTo check(FromAndTo fromAndTo) throws AMapException {
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            throw new AMapException("无效的参数");
        }
        return fromAndTo;
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude(), false),
                new LatLng(b.getLatitude(), b.getLongitude(), false));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }
}
