/*
 * Base for map screens. It keeps the nearby-bike list, a visibility flag and a dirty flag, and
 * leaves requesting bikes, drawing them and reading the map centre to subclasses. Each change of
 * list or visibility redraws through refreshNearbyBikeDisplay with the current list and flag.
 * Storing a list with setNearbyBikes clears the dirty flag; only setNearbyBikeDataDirty sets it.
 */
package com.renladex.bike.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.renladex.bike.model.response.Bike;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public abstract class MapViewController implements LifecycleMapViewController {
    private final Context mContext;

    private boolean mNearbyBikeVisible = true;
    private boolean mIsNearbyBikeDataDirty;
    /**
     * Never null: it starts empty and setNearbyBikes swaps null for an empty list, so
     * refreshNearbyBikeDisplay's NonNull argument holds.
     */
    private List<Bike> mBikes = new ArrayList<>();

    static {
        ELibrary.getLibrary().i1("MTYx");
    }

    abstract public void requestNearbyBikes(double lat, double lng);

    abstract protected void refreshNearbyBikeDisplay(@NonNull List<Bike> bikes, boolean nearbyBikeVisible);

    @Nullable
    abstract protected Pair<Double, Double> getMapCenterLatLng();

    public MapViewController(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isNearbyBikeVisible() {
        return mNearbyBikeVisible;
    }

    /**
     * Shows or hides the nearby bikes kept.
     */
    public void setNearbyBikeVisible(boolean nearbyBikeVisible) {
        mNearbyBikeVisible = nearbyBikeVisible;
        // Redraws with the current list even when the flag did not change.
        refreshNearbyBikeDisplay(mBikes, mNearbyBikeVisible);
    }

    public boolean isNearbyBikeDataDirty() {
        return mIsNearbyBikeDataDirty;
    }

    public void setNearbyBikeDataDirty(boolean isNearbyBikeDataDirty) {
        mIsNearbyBikeDataDirty = isNearbyBikeDataDirty;
    }

    @NonNull
    public List<Bike> getNearbyBikes() {
        // Returns the held list itself, so a caller's changes show up in the next redraw.
        return mBikes;
    }

    /**
     * Keeps the bikes (none for null), marks them fresh and shows them.
     */
    public void setNearbyBikes(List<Bike> bikes) {
        // The given list is kept as is, not copied.
        mBikes = bikes == null ? new ArrayList<Bike>() : bikes;
        mIsNearbyBikeDataDirty = false;
        refreshNearbyBikeDisplay(mBikes, mNearbyBikeVisible);
    }

    /**
     * Asks for the bikes around the map's centre; nothing while the map has no centre.
     */
    public void requestBikesAroundMapCenter() {
        Pair<Double, Double> center = getMapCenterLatLng();
        if (center != null) {
            // first is passed as latitude and second as longitude, so subclasses must build the
            // Pair in that order.
            requestNearbyBikes(center.first, center.second);
        }
    }


}
