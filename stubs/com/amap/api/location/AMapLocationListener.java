package com.amap.api.location;

/**
 * Stand-in for AMap's location SDK (a device, not served): receives fixes on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
