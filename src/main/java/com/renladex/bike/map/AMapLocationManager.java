/*
 * Owns one AMap location client for the whole app. It is built on the first getInstance call with
 * the application context, high-accuracy mode and a LocationChangedListener that publishes each
 * result. Callers start and stop updates through this holder or use the client directly.
 */
package com.renladex.bike.map;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.edog.ELibrary;
import com.renladex.bike.MainApplication;

@Deprecated
public class AMapLocationManager {

    private static final boolean USE_MOCK_LOCATION = false;

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built manager
     * to other threads.
     */
    private volatile static AMapLocationManager instance;

    // 高德定位
    private AMapLocationClient mLocationClient;

    static {
        ELibrary.getLibrary().i1("MTUz");
    }

    static public AMapLocationManager getInstance() {
        if (instance == null) {
            synchronized (AMapLocationManager.class) {
                if (instance == null) {
                    instance = new AMapLocationManager();
                }
            }
        }
        return instance;
    }

    private AMapLocationManager() {
        init();
    }

    /**
     * The listener is set here, before any startLocation call can run, so no result arrives
     * without it.
     */
    private void init() {
        mLocationClient = new AMapLocationClient(MainApplication.getApplication());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new LocationChangedListener());
    }

    public AMapLocationClient getLocationClient() {
        return mLocationClient;
    }

    public void startLocation() {
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }

}
