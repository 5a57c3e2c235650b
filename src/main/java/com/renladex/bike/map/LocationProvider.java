/*
 * Owns one AMap location client, set up in the constructor for high-accuracy answers every 2
 * seconds with its listener already attached. startLocation and stopLocation may be called as the
 * caller needs, isStarted reports the client's own state, and destroy calls the client's onDestroy
 * to release it.
 */
package com.renladex.bike.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Continuous location for the location service: every answer of the AMap client becomes the app's
 * location (fixes only) and an AMapLocationChangedEvent.
 */
public class LocationProvider {
    private static final long INTERVAL = 2000;

    private final AMapLocationClient mLocationClient;

    public LocationProvider(Context context) {
        // The application context keeps the client from holding on to a shorter-lived context.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(INTERVAL);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new LocationChangedListener());
    }

    public void startLocation() {
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    public boolean isStarted() {
        return mLocationClient.isStarted();
    }

    public void destroy() {
        mLocationClient.onDestroy();
    }
}
