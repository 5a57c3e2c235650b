/*
 * Request body pairing a bike id with a map position. newInstance copies latitude and longitude
 * out of an AMap LatLng. bikeCode is not set there and stays null.
 */
package com.renladex.bike.model.request;

import com.amap.api.maps.model.LatLng;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

public class BikeTrack implements RequestModel {
    public long bikeId;
    public String bikeCode;
    public double latitude;
    public double longitude;

    public static BikeTrack newInstance(long bikeId, LatLng currentLocation) {
        BikeTrack instance = new BikeTrack();
        instance.bikeId = bikeId;
        // currentLocation must not be null, or reading its latitude throws NullPointerException.
        instance.latitude = currentLocation.latitude;
        instance.longitude = currentLocation.longitude;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTg4");
    }
}
