package com.renladex.bike.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.edog.ELibrary;

/**
 * Package-private AMap listener that receives location updates from a location client.
 */
class LocationChangedListener implements AMapLocationListener {

    static {
        ELibrary.getLibrary().i1("MTUy");
    }

    @Override public void onLocationChanged(AMapLocation aMapLocation) {


    }
}
