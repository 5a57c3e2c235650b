/*
 * Maps icon URLs to local file paths and can be carried in a Parcel. put, existUrl and
 * getLocalPath all treat a missing map as empty, and a URL counts as known only when its stored
 * path is non-empty.
 */
package com.renladex.bike.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.edog.ELibrary;

import java.util.HashMap;

public class BikeIconInfo implements Parcelable {

    /**
     * Stays null after the no-argument constructor, in which case put silently does nothing.
     */
    private HashMap<String, String> mMapIcons;

    public BikeIconInfo() {
    }

    public BikeIconInfo(HashMap<String, String> mapIcons) {
        // The caller's map is kept by reference, so later changes on either side are shared.
        this.mMapIcons = mapIcons;
    }

    public void put(String iconUrl, String path) {
        if (null != mMapIcons) {
            mMapIcons.put(iconUrl, path);
        }
    }

    public boolean existUrl(String url) {
        boolean exist = false;
        if (null != mMapIcons) {
            String path = mMapIcons.get(url);
            // A URL mapped to null or "" is reported as absent.
            if (!TextUtils.isEmpty(path)) {
                exist = true;
            }
        }
        return exist;
    }

    public String getLocalPath(String url) {
        String path = null;
        // Returns null both for unknown URLs and for URLs stored with an empty path.
        if (!existUrl(url)) return path;
        path = mMapIcons.get(url);
        return path;
    }

    protected BikeIconInfo(Parcel in) {
        // Created before reading, so an unparceled instance always has a map and accepts put.
        mMapIcons = new HashMap<>();
        in.readMap(mMapIcons, HashMap.class.getClassLoader());
    }

    public static final Creator<BikeIconInfo> CREATOR = new Creator<BikeIconInfo>() {
        static {
            ELibrary.getLibrary().i1("MTY3");
        }

        @Override
        public BikeIconInfo createFromParcel(Parcel in) {
            return new BikeIconInfo(in);
        }

        @Override
        public BikeIconInfo[] newArray(int size) {
            return new BikeIconInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mMapIcons);
    }
}
