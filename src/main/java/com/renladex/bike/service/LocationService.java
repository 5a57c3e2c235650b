/*
 * Gets one location fix from Android's LocationManager and posts it as a LocationUpdateEvent on
 * EventBus. getCurrentLocation either asks for the coarse location permission or calls handleTask.
 * handleTask creates one static manager and listener on first use, registers the listener with GPS
 * or else with the network provider, or posts the fallback location when neither is enabled.
 * postLocation posts the event and removes the listener, so each request yields one fix.
 */
package com.renladex.bike.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.edog.ELibrary;
import com.bratarel.loginlib.util.PermissionUtil;

import de.greenrobot.event.EventBus;

public class LocationService {
    private static LocationManager locationManager = null;
    private static LocationListener locationListener = null;
    private static final double DEAULT_LOC_LONGTITUDE = 121.558057;
    private static final double DEAULT_LOC_LATITUDE = 31.214509;
    private static final int MIN_TIME_SPAN = 0;
    private static final float MIN_DISTANCE = 0;

    /**
     * 用于定位时 定位失败取的默认值
     */
    private static Location defaultLocation = null;
    public LocationService() {
        // defaultLocation is static and set only here, so the fallback is null until some instance
        // has been made.
        defaultLocation = new Location("network");
        defaultLocation.setLongitude(DEAULT_LOC_LONGTITUDE);
        defaultLocation.setLatitude(DEAULT_LOC_LATITUDE);

    }
    public static class LocationUpdateEvent {
        public Location location;

        public LocationUpdateEvent(Location location) {
            this.location = location;
        }
    }

    public static void getCurrentLocation(Activity activity) {
        // Request code 3 comes back in the activity's permission result; no fix is requested on
        // this path.
        if (PermissionUtil.shouldCheckSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
            PermissionUtil.requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, 3);
        else
            handleTask(activity);

    }

    public static void handleTask(Context context) {
        // The manager and listener are made once and reused by later calls.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LocationListener() {
                static {
                    ELibrary.getLibrary().i1("MjU2");
                }

                @Override
                public void onLocationChanged(Location location) {
                    postLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };
        }
        // location is always null here, so the else branch always runs.
        Location location = null;
        if (location != null) {
            postLocation(location);
        } else {
            try {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Zero time and distance ask for every update, but postLocation removes the
                    // listener after the first one.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_SPAN, MIN_DISTANCE, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_SPAN, MIN_DISTANCE, locationListener);
                } else {
                    postLocation(defaultLocation);
                }
            } catch (SecurityException ex) {
                // Thrown when location permission is missing; no event is posted then.
                ex.printStackTrace();
            }
        }
    }

    private static void postLocation(Location location) {

        EventBus.getDefault().post(new LocationUpdateEvent(location));
        try {
            locationManager.removeUpdates(locationListener);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }

}
