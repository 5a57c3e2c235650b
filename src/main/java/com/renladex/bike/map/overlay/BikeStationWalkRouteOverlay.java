/*
 * Draws one walking path on an AMap as a single polyline plus a start and an end marker. The line
 * runs through the stored start, then every point of every step's polyline in order, then the
 * target. addToMap creates these and keeps their handles, zoomToSpan frames them, and
 * removeFromMap takes them off again. The path and both end points are fixed at construction.
 */
package com.renladex.bike.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.renladex.bike.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The walking route to a bike station on the map: the path as one line, a start and an end marker.
 */
public class BikeStationWalkRouteOverlay {
    /**
     * Pixels left between the route's bounds and the map edges when zooming.
     */
    private static final int PADDING = 100;

    private final Context mContext;
    private final AMap mMap;
    private final WalkPath mWalkPath;
    private final LatLng mStart;
    private final LatLng mTarget;

    private Polyline mPolyline;
    private Marker mStartMarker;
    private Marker mEndMarker;

    public BikeStationWalkRouteOverlay(Context context, AMap map, WalkPath walkPath, LatLonPoint start, LatLonPoint target) {
        mContext = context;
        mMap = map;
        mWalkPath = walkPath;
        mStart = toLatLng(start);
        mTarget = toLatLng(target);
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        // The start and target wrap the step points, so the line always begins at the start and
        // ends at the target, whatever points the steps hold.
        points.add(mStart);
        for (WalkStep step : mWalkPath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(mTarget);
        // Line width and color come from app resources, so they can change without touching this
        // code.
        mPolyline = mMap.addPolyline(new PolylineOptions().addAll(points)
                .width(mContext.getResources().getDimension(R.dimen.walk_route_width))
                .color(mContext.getResources().getColor(R.color.walk_route_color)));
        mStartMarker = mMap.addMarker(new MarkerOptions().position(mStart)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_walk_route_start)));
        mEndMarker = mMap.addMarker(new MarkerOptions().position(mTarget)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_walk_route_end)));
    }

    /**
     * Moves the camera so the whole route shows.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(mStart).include(mTarget);
        // Before addToMap there is no polyline, so only the start and target are framed.
        if (mPolyline != null) {
            for (LatLng point : mPolyline.getPoints()) {
                builder.include(point);
            }
        }
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), PADDING));
    }

    public void removeFromMap() {
        // Each part is removed only if addToMap created it, so calling this before addToMap does
        // nothing.
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (mStartMarker != null) {
            mStartMarker.remove();
        }
        if (mEndMarker != null) {
            mEndMarker.remove();
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude(), false);
    }
}
