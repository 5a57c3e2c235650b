package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;

/**
 * Stand-in for AMap's map SDK (a renderer, not served): a circle in metres kept by its AMap.
 */
public final class Circle {
    private final AMap map;
    private LatLng center;
    private double radius;
    private boolean visible;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        center = options.getCenter();
        radius = options.getRadius();
        visible = options.isVisible();
    }

    public boolean contains(LatLng point) {
        return AMapUtils.calculateLineDistance(center, point) <= radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    /**
     * Only stores the radius for contains(); AMap would also redraw the circle, which this stub
     * never draws.
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.getOverlays().remove(this);
    }
}
