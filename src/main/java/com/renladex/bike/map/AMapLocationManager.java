package com.renladex.bike.map;

import com.amap.api.location.AMapLocationClient;
import com.edog.ELibrary;

@Deprecated
public class AMapLocationManager {

    /**
     * A constant false, so any code guarded by it does not run unless this value is changed.
     */
    private static final boolean USE_MOCK_LOCATION = false;

    /**
     * volatile, so a write to instance becomes visible to every thread.
     */
    private volatile static AMapLocationManager instance;

    // 高德定位
    private AMapLocationClient mLocationClient;

    static {
        ELibrary.getLibrary().i1("MTUz");
    }

    static public AMapLocationManager getInstance() {
        return null;
    }

    /**
     * Private; init runs as part of construction.
     */
    private AMapLocationManager() {
        init();
    }

    private void init() {
    }

    public AMapLocationClient getLocationClient() {
        return null;
    }

    public void startLocation() {

    }

    public void stopLocation() {

    }

}
