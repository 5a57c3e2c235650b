/*
 * Latitude and longitude pair, fixed at construction and read only through its two getters.
 */
package com.renladex.bike.map;

/**
 * The rider's last known position.
 */
public class LocationInfo {
    private final double latitude;
    private final double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
