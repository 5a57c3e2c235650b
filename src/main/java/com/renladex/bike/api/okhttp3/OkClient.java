/*
 * Lazily created holder for one shared OkHttpClient with default builder settings; getIns is
 * synchronized so concurrent first calls still create a single holder.
 */
package com.renladex.bike.api.okhttp3;

import com.edog.ELibrary;

import okhttp3.OkHttpClient;

public class OkClient {

    private static OkClient instance;

    private OkHttpClient mOkClient = new OkHttpClient.Builder().build();

    static {
        ELibrary.getLibrary().i1("MTI5");
    }

    private void OkClient() {
    }

    public static synchronized OkClient getIns(){
        if (instance == null) {
            instance = new OkClient();
        }
        return instance;
    }

    public OkHttpClient getClient(){
        return mOkClient;
    }



}
