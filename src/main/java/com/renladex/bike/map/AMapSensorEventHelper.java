/*
 * Listens to the orientation sensor between registerSensorListener and unRegisterSensorListener,
 * and turns the marker given by setCurrentMarker to the phone's heading. Updates are throttled by
 * time and by a minimum change, and the heading is corrected for screen rotation. When the device
 * has no such sensor, both registration calls do nothing.
 */
package com.renladex.bike.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the my-location marker the way the phone points (compass).
 */
public class AMapSensorEventHelper implements SensorEventListener {
    /**
     * Milliseconds after the last accepted update during which events are ignored.
     */
    private static final int TIME_SENSOR = 100;
    /**
     * Degrees the heading must move before the marker turns.
     */
    private static final float MIN_CHANGE = 3;

    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    private long lastTime;
    private float mAngle;
    private Marker mMarker;

    public AMapSensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        if (mSensor != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastTime advances only on accepted updates, so small changes do not restart the 100 ms
        // wait.
        if (SystemClock.uptimeMillis() - lastTime < TIME_SENSOR || event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }
        // Example: an azimuth of 45 with the screen at ROTATION_90 gives 135, and the marker is
        // set to 225.
        float angle = (event.values[0] + getScreenRotationOnPhone()) % 360;
        if (Math.abs(mAngle - angle) < MIN_CHANGE) {
            return;
        }
        mAngle = angle;
        lastTime = SystemClock.uptimeMillis();
        // Without a marker the new heading is still kept, so a marker set later turns only at the
        // next accepted change.
        if (mMarker != null) {
            // The map turns markers counter-clockwise, the compass counts clockwise.
            mMarker.setRotateAngle(360 - mAngle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int getScreenRotationOnPhone() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
