package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Stand-in for AMap's geocoder (an online service, not served): a reverse geocode formats the
 * point, e.g. "北纬31.23045° 东经121.47370°".
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("无效的参数");
        }
        // The query's radius and coordinate type are never read here, whereas AMap's geocoder uses
        // them to search for an address around the point.
        LatLonPoint point = query.getPoint();
        return new RegeocodeAddress(String.format(Locale.US, "%s%.5f° %s%.5f°",
                point.getLatitude() < 0 ? "南纬" : "北纬", Math.abs(point.getLatitude()),
                point.getLongitude() < 0 ? "西经" : "东经", Math.abs(point.getLongitude())));
    }
}
