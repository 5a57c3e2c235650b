/*
 * Keeps a time-limited set of lock MAC addresses in an ACache. put stores the address as both key
 * and value with a lifetime of BLACK_TIME (3600), and isExit checks whether the key still reads
 * back.
 */
package com.renladex.bike.cache;

import android.content.Context;

import com.edog.ELibrary;

public class BluetoothBlackList {

    /**
     * A lock that failed is left out of searches for an hour.
     */
    private static final int BLACK_TIME = 60 * 60;
    private static BluetoothBlackList sInstance;

    private ACache aCache;

    static {
        ELibrary.getLibrary().i1("MTQz");
    }

    private BluetoothBlackList(ACache aCache) {
        this.aCache = aCache;
    }

    /**
     * One instance per process, built from the first caller's Context. Synchronized so two threads
     * cannot both create it.
     */
    public static synchronized BluetoothBlackList get(Context context) {
        if (sInstance == null) {
            sInstance = new BluetoothBlackList(ACache.get(context));
        }
        return sInstance;
    }

    public void put(String mac) {
        aCache.put(mac, mac, BLACK_TIME);
    }



    public boolean isExit(String mac) {
        // A null MAC is never reported as listed.
        return mac != null && aCache.getAsString(mac) != null;
    }

}
