/*
 * Exercises the Bluetooth search screen against a LockStandIn that advertises a lock name and
 * address. setUp signs in a rider, loads app settings, marks Bluetooth as used before, switches
 * LockStandIn on, and adds an accelerometer to the sensor manager. It then opens
 * BluetoothShakeActivity with the CREATEORDER extra Time30B. The tests start a search by button or
 * by shake. They then read what bluetoothDeviceDialog found, which unlock screen was started, or
 * the dialog shown when no usable lock was found. tearDown stops the screen and drains the main
 * looper before destroying it.
 */
package com.renladex.bike.ui.bluetooth;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.renladex.bike.R;
import com.renladex.bike.api.Calls;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.Home;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.ui.unlock.BluetoothUnlockActivity;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import standin.lock.LockStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothShakeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * An accelerometer created through ShadowSensor and added to the sensor manager in setUp, so
     * the screen can listen to it and the tests can send shake events.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ActivityController<BluetoothShakeActivity> screen;
    private BluetoothShakeActivity activity;

    @Before
    public void setUp() {
        Calls.signIn("13900000031");
        Calls.await(AppSettings.getInstance().requetAppSettings());
        SharedPreferencesUtil.setHasUsedBluetton(app);
        LockStandIn.switchOn();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        Intent intent = new Intent(app, BluetoothShakeActivity.class).putExtra("CREATEORDER", "Time30B");
        screen = Robolectric.buildActivity(BluetoothShakeActivity.class, intent).setup();
        activity = screen.get();
    }

    /**
     * The screen left, as when the next one covers it on a phone: its search ends with the device
     * dialog, so that no later test gets its finds (asked for in that test's session, or with none).
     */
    @After
    public void tearDown() {
        screen.pause().stop();
        // Idling between stop and destroy lets the work posted on stop run while the activity
        // still exists.
        shadowOf(Looper.getMainLooper()).idle();
        screen.destroy();
    }

    @Test
    public void foundLockIsListedWithItsBikeAndOpensTheUnlockScreen() {
        LockStandIn lock = new LockStandIn("GB-a1b2", "C8:FD:19:00:00:04", -50, 0);
        activity.findViewById(R.id.tv_find_bluetooth_self).performClick();
        lock.advertise();
        // The lock advertises only after the search has started; the wait ends once the dialog
        // lists at least one device.
        Await.until(() -> !activity.bluetoothDeviceDialog.getDevices().isEmpty());

        RecyclerView rows = activity.bluetoothDeviceDialog.getView().findViewById(R.id.rv_device);
        // Measuring and laying out the RecyclerView by hand creates its rows, so they can be read
        // by index.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("200001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bikeno)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_unlock).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothUnlockActivity.class.getName(), next.getComponent().getClassName());
        // The unlock intent passes on the same CREATEORDER value this screen was given.
        assertEquals("Time30B", next.getStringExtra("CREATEORDER"));
        // The device travels parcelled, as between screens on a phone.
        Parcel parcel = Parcel.obtain();
        next.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle extras = Bundle.CREATOR.createFromParcel(parcel);
        // The class loader must be set before getParcelable, so that LLBluetoothDevice can be
        // rebuilt from the parcel.
        extras.setClassLoader(LLBluetoothDevice.class.getClassLoader());
        LLBluetoothDevice device = extras.getParcelable("device");
        assertEquals("22812c2", device.bike.lockCode);
        assertEquals("C8:FD:19:00:00:04", device.device.getAddress());

        // The unlock screen covers this one: its device dialog closes, and shaking is off until it is back.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // After pause, stop and idle, no sensor listener remains. Restart and resume register
        // exactly one listener, so coming back does not stack listeners.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        screen.restart().resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void aLockThatDidNotAnswerIsLeftOutOfTheNextSearch() {
        LockStandIn lock = new LockStandIn("GB-a1b2", "C8:FD:19:00:00:06", -50, 0);
        // A muted lock still shows up in the search, but after one command the unlock screen ends
        // in a failure dialog once its wait runs out.
        lock.mute = true;
        activity.findViewById(R.id.tv_find_bluetooth_self).performClick();
        lock.advertise();
        Await.until(() -> !activity.bluetoothDeviceDialog.getDevices().isEmpty());
        activity.connect(activity.bluetoothDeviceDialog.getDevices().get(0));
        Screens.next(activity, BluetoothUnlockActivity.class);
        Await.until(() -> lock.commands.size() == 1);
        // The unlock screen waits 15 s for the lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Dialog failed = ShadowDialog.getLatestDialog();
        // The failure dialog is cancelled and the device dialog closed. A new search while the
        // same lock advertises again then ends in the not-found dialog, so the lock that did not
        // answer is skipped.
        failed.findViewById(R.id.llloginsdk_cancel).performClick();

        Home.tap(activity.bluetoothDeviceDialog.getView().findViewById(R.id.close));
        activity.findViewById(R.id.tv_find_bluetooth_self).performClick();
        lock.advertise();
        // Comparing with failed ensures that a new dialog appeared, rather than the earlier
        // failure dialog still being the latest.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog() != failed);
        assertEquals(app.getString(R.string.bluetooth_shake_unfind_device),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aShakeSearchesTooAndNoLockFoundOffersTheBikeCodeScreen() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A reading of 20 on every axis counts as a shake and starts a search.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{20, 20, 20}).build());
        // One second of virtual time lets the shake's search run; with no lock advertising, the
        // not-found CommonDialog follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.bluetooth_shake_unfind_device), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Cancel on the not-found dialog starts GetBikeCodeActivity with bike_code_purpose 2 and
        // passes on CREATEORDER; the default of 0 makes a missing purpose fail the check.
        dialog.findViewById(R.id.llloginsdk_cancel).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetBikeCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("bike_code_purpose", 0));
        assertEquals("Time30B", next.getStringExtra("CREATEORDER"));
    }
}
