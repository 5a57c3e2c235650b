package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;

/**
 * A point on the map with the address written for it.
 */
public class LatLngAddress {
    public final LatLng latLng;
    public final String address;

    public LatLngAddress(LatLng latLng, String address) {
        this.latLng = latLng;
        this.address = address;
    }
}
