package com.amap.api.maps;

/**
 * Stand-in for AMap's map SDK (a renderer, not served): the map's controls and gestures. The
 * stand-in draws no controls and takes no gestures, so the settings change nothing.
 */
public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
    }
}
