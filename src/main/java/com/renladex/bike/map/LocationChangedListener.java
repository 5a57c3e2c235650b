/*
 * Listener installed by AMapLocationManager. It updates the application's stored location and
 * informs EventBus subscribers of each callback.
 */
package com.renladex.bike.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.edog.ELibrary;
import com.renladex.bike.MainApplication;

import de.greenrobot.event.EventBus;

class LocationChangedListener implements AMapLocationListener {

    static {
        ELibrary.getLibrary().i1("MTUy");
    }

    /**
     * A fix becomes the app's location; fixes and errors alike are posted.
     */
    @Override public void onLocationChanged(AMapLocation aMapLocation) {
        // A null or failed result leaves the last stored location in place. Subscribers get the
        // raw result and must check the error code themselves.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            MainApplication.getApplication().setAppLocation(
                    new LocationInfo(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        }
        EventBus.getDefault().post(new AMapLocationChangedEvent(aMapLocation));
    }
}
