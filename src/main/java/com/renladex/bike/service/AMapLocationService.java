/*
 * Keeps a LocationProvider running while the app needs fixes and, during a ride, uploads the app's
 * latest location as a track point for the current bike every 10 seconds. Callers use the four
 * static helpers, each of which sends one action to onStartCommand, which then calls
 * initLocationClient or the start and stop polling methods. Polling state lives in
 * mIsUploadTrackPolling and mCurrentBikeId and is driven through mHandler. onDestroy stops polling
 * before it destroys the provider.
 */
package com.renladex.bike.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.renladex.bike.MainApplication;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.map.LocationProvider;
import com.renladex.bike.model.request.BikeTrack;
import com.edog.ELibrary;

public class AMapLocationService extends Service {
    static {
        ELibrary.getLibrary().i1("MjQ5");
    }

    private LocationProvider mLocationProvider;

    /**
     * Created as the service is constructed on the main thread, so the upload runnable runs on the
     * main looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Posts the app's latest fix as a point of the ride's track (none before the first fix), and
     * again every UPLOAD_TRACK_INTERVAL while polling.
     */
    private Runnable mUploadTrackRunnable = new Runnable() {
        static {
            ELibrary.getLibrary().i1("MjQ4");
        }

        @Override
        public void run() {
            LocationInfo location = MainApplication.getApplication().getAppLocation();
            if (location != null) {
                ApiClient.requestPostBikeTrack(this, BikeTrack.newInstance(mCurrentBikeId,
                        new LatLng(location.getLatitude(), location.getLongitude())))
                        .subscribe(new UploadTrackSuccessAction(this), new UploadTrackErrorAction(this));
            }
            // Checked after the upload has started; stopUploadTrackPolling clears this flag and
            // removes any queued run, which ends the loop.
            if (mIsUploadTrackPolling) {
                mHandler.postDelayed(this, UPLOAD_TRACK_INTERVAL);
            }
        }
    };

    private static final long UPLOAD_TRACK_INTERVAL = 10000;

    private long mCurrentBikeId;

    private boolean mIsUploadTrackPolling;

    private static final String INTENT_ACTION_START_LOCATION = "action_start_location";
    private static final String INTENT_ACTION_STOP_LOCATION = "action_stop_location";
    private static final String INTENT_ACTION_START_UPLOAD_TRACK = "action_start_upload_track";
    private static final String INTENT_ACTION_STOP_UPLOAD_TRACK = "action_stop_upload_track";
    private static final String INTENT_KEY_BIKE_ID = "bike_id";

    public static void startLocation(Context context) {
        context.startService(new Intent(context, AMapLocationService.class).setAction(INTENT_ACTION_START_LOCATION));
    }

    public static void stopLocation(Context context) {
        context.startService(new Intent(context, AMapLocationService.class).setAction(INTENT_ACTION_STOP_LOCATION));
    }

    public static void startUploadTrack(Context context, long bikeId) {
        context.startService(new Intent(context, AMapLocationService.class).setAction(INTENT_ACTION_START_UPLOAD_TRACK)
                .putExtra(INTENT_KEY_BIKE_ID, bikeId));
    }

    public static void stopUploadTrack(Context context) {
        context.startService(new Intent(context, AMapLocationService.class).setAction(INTENT_ACTION_STOP_UPLOAD_TRACK));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    /**
     * Location runs while the map or a ride needs it: stopping location during a ride leaves it on
     * for the track, and the service ends only when neither needs it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A command with no intent gives a null action, which matches no branch.
        String action = intent == null ? null : intent.getAction();
        if (INTENT_ACTION_START_LOCATION.equals(action)) {
            initLocationClient();
        } else if (INTENT_ACTION_STOP_LOCATION.equals(action)) {
            if (!mIsUploadTrackPolling) {
                stopSelf();
            }
        } else if (INTENT_ACTION_START_UPLOAD_TRACK.equals(action)) {
            initLocationClient();
            // A missing extra gives bike id 0.
            startUploadTrackPolling(intent.getLongExtra(INTENT_KEY_BIKE_ID, 0));
        } else if (INTENT_ACTION_STOP_UPLOAD_TRACK.equals(action)) {
            stopUploadTrackPolling();
        }
        // If the process is killed, the service is not recreated until a new command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Polling stops first so that no queued upload runs once the service is gone.
        stopUploadTrackPolling();
        if (mLocationProvider != null) {
            mLocationProvider.destroy();
            mLocationProvider = null;
        }
        super.onDestroy();
    }

    private void initLocationClient() {
        // Repeated start commands reuse one provider and start it only if it is not already
        // running.
        if (mLocationProvider == null) {
            mLocationProvider = new LocationProvider(this);
        }
        if (!mLocationProvider.isStarted()) {
            mLocationProvider.startLocation();
        }
    }

    private void startUploadTrackPolling(long bikeId) {
        mCurrentBikeId = bikeId;
        // Removing any queued run first keeps a second start command from running two loops; the
        // new bike id applies from the next run.
        mHandler.removeCallbacks(mUploadTrackRunnable);
        mIsUploadTrackPolling = true;
        // The first point is sent at once, not after one interval.
        mHandler.post(mUploadTrackRunnable);
    }

    private void stopUploadTrackPolling() {
        mIsUploadTrackPolling = false;
        mHandler.removeCallbacks(mUploadTrackRunnable);
    }
}
