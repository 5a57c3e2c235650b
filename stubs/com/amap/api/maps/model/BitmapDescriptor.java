package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for AMap's map SDK (a renderer, not served): a marker image, kept as given (a bitmap or
 * a resource id); nothing draws it.
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
