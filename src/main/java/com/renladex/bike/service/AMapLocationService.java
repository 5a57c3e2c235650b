package com.renladex.bike.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renladex.bike.map.LocationProvider;
import com.edog.ELibrary;

public class AMapLocationService extends Service {
    static {
        ELibrary.getLibrary().i1("MjQ5");
    }

    private LocationProvider mLocationProvider;

    /**
     * A Service is created on the main thread, so this Handler posts runnables there.
     */
    private Handler mHandler = new Handler();

    private Runnable mUploadTrackRunnable = new Runnable() {
        static {
            ELibrary.getLibrary().i1("MjQ4");
        }

        @Override
        public void run() {
        }
    };

    /**
     * Bike id and polling flag live on the instance and so persist between onStartCommand calls
     * while the service stays alive.
     */
    private long mCurrentBikeId;

    private boolean mIsUploadTrackPolling;

    private static final String INTENT_ACTION_START_LOCATION = "action_start_location";
    private static final String INTENT_ACTION_STOP_LOCATION = "action_stop_location";
    private static final String INTENT_ACTION_START_UPLOAD_TRACK = "action_start_upload_track";
    private static final String INTENT_ACTION_STOP_UPLOAD_TRACK = "action_stop_upload_track";

    public static void startLocation(Context context) {
       
    }

    public static void stopLocation(Context context) {
       
    }

    public static void startUploadTrack(Context context, long bikeId) {
        
    }

    public static void stopUploadTrack(Context context) {
       
    }

    /**
     * Started service only; returning null means clients cannot bind.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    private void initLocationClient() {
        
    }

    private void startUploadTrackPolling(long bikeId) {
       
    }

    private void stopUploadTrackPolling() {
       
    }
}
