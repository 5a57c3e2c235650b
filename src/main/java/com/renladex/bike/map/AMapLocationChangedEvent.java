package com.renladex.bike.map;

import com.amap.api.location.AMapLocation;

/**
 * One answer of the location client, a fix or an error (see getErrorCode).
 */
public class AMapLocationChangedEvent {
    public final AMapLocation aMapLocation;

    public AMapLocationChangedEvent(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
}
