/*
 * Request body with a coordinate and a kind string. newInstance copies all three values unchanged.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 通过当前位置信息来寻找该位置附近的停车点和车辆
 */
public class BikeStation implements RequestModel {

    public double latitude;
    public double longitude;
    public String kind;

    public static BikeStation newInstance(double latitude, double longitude, String kind) {
        BikeStation instance = new BikeStation();
        instance.latitude = latitude;
        instance.longitude = longitude;
        instance.kind = kind;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTg3");
    }
}
