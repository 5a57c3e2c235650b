package com.renladex.bike.cache;

import android.content.Context;

import com.edog.ELibrary;

public class BluetoothBlackList {

    private ACache aCache;

    static {
        ELibrary.getLibrary().i1("MTQz");
    }

    /**
     * Private, so other classes get an instance through get(Context), backed by the given ACache.
     */
    private BluetoothBlackList(ACache aCache) {
        this.aCache = aCache;
    }

    public static BluetoothBlackList get(Context context) {
        return null;
    }

    public void put(String mac) {

    }



    public boolean isExit(String mac) {
        return false;
    }

}
