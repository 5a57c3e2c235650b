/*
 * Lets the rider find a bluetooth bike lock by shaking the phone, by tapping a button, or by
 * entering the bike code, then opens the unlock screen for the chosen device. While the activity
 * is started it listens to the accelerometer, and a strong enough shake plays a split-image
 * animation whose end starts a search in a device dialog. The search filters locks by signal
 * strength and, under a confirmed order, by the current bike's lock code. Sorted results go to the
 * dialog, or to a retry dialog when none are found. Shake listening stops while the device dialog
 * is open, and closing it resumes listening and cancels the search.
 */
package com.renladex.bike.ui.bluetooth;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.BluetoothLock;
import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.adapter.BluetoothAdapter;
import com.renladex.bike.ui.dialog.BluetoothDeviceDialog;
import com.renladex.bike.ui.dialog.HelpDialogFragment;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.unlock.BluetoothUnlockActivity;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.util.GlobalStuff;
import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.renladex.bike.util.SharedPreferencesUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.util.DebugLog;
import com.polidea.rxandroidble.RxBleConnection;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 蓝牙 摇一摇
 */

public class BluetoothShakeActivity extends BaseUiActivity implements BluetoothAdapter.ConnetClickListener {
    @Deprecated
    private static final int REQUEST_CODE_INPUT_BIKE_CODE = GlobalStuff.getFreshInt();
    @BindView(R.id.iv_bluetooth_shake_full)
    ImageView ivShakeFull;
    @BindView(R.id.rl_shake_ani)
    View rlShakeAni;
    @BindView(R.id.iv_top)
    ImageView shakeTop;
    @BindView(R.id.iv_bottom)
    ImageView shakeBottom;
    @BindView(R.id.tv_shake_none_response)
    View shakeNoneResponse;
    @BindView(R.id.ll_shake)
    LinearLayout llShake;

    @BindView(R.id.sd_gif)
    SimpleDraweeView sdGif;

    private SensorManager sensorManager;
    /**
     * Fetched lazily as the default accelerometer the first time listening starts, then reused for
     * every later registration and for unregistering.
     */
    private Sensor sensor = null;
    private Vibrator vibrator;
    /**
     * opentime and closeime are the two 250 ms halves of the shake animation, so one shake
     * animates for 500 ms before the search starts.
     */
    private static final long opentime = 250;
    private static final long closeime = 250;
    /**
     * Set each time a search starts; the search's result and error handlers reach the open dialog
     * through this field.
     */
    BluetoothDeviceDialog bluetoothDeviceDialog;
    /**
     * The running search, cancelled by the device dialog's dismiss listener or when a search
     * returns no devices.
     */
    private Subscription findSubscription;
    private RxBleConnection rxBleConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.bluetooth_unlock_title);
        setContentView(R.layout.activity_bluetooth_shake);
        ButterKnife.bind(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The navigation bar's right button reopens the bluetooth unlock help.
        navigationBar.addRightView(getString(R.string.how_to_unlock), this::howToUnlock);
        // The help gif plays until the first shake, and the help link for an unanswered shake
        // stays hidden until a search answers.
        startHelpGif();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first visit the help dialog is shown and the listener is registered only once it
        // is dismissed, so a shake can't start a search behind the dialog; the first use is then
        // recorded.
        if (SharedPreferencesUtil.hasFirstUseBluetoothUnlock(this)) {
            HelpDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.dialog_help_how_bluettooth_unlock, getString(R.string.P0_4_D2_3), null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            preShakeAndGif();
                        }
                    });
            SharedPreferencesUtil.setHasUsedBluetton(this);
        } else {
            preShakeAndGif();
        }
    }

    private void howToUnlock(View view) {
        HelpDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.dialog_help_how_bluettooth_unlock, getString(R.string.P0_4_D2_3), null);
    }


    @OnClick(R.id.tv_input_bikecode)
    public void onClickInputBikeCode() {
        // Manual entry: the bike code screen gets purpose 2 and the CREATEORDER extra this
        // activity was started with, passed on unchanged.
        Intent intent = new Intent(getContext(), GetBikeCodeActivity.class);
        intent.putExtra("bike_code_purpose", 2);
        intent.putExtra("CREATEORDER", getIntent().getStringExtra("CREATEORDER"));
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @OnClick(R.id.tv_find_bluetooth_self)
    public void onClickFindBluetoothSelf() {
        // Shaking is switched off first so that no new shake animation can start a second search
        // while this one runs.
        noPreShakeAndGif();
        //直接弹对话框
        bluetoothDeviceDialog = BluetoothDeviceDialog.showDialog(getSupportFragmentManager(), null, BluetoothShakeActivity.this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                preShakeAndGif();
                if (findSubscription != null && !findSubscription.isUnsubscribed()) {
                    findSubscription.unsubscribe();
                }
            }
        });

        findSubscription = findDevice();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_INPUT_BIKE_CODE) {
            data.getStringExtra("bike_code");
        }
    }

    /**
     * Returns null unless there is a current order with status Confirmed; in that case it returns
     * the current bike's lock code, which narrows the search to that lock.
     */
    private String getCurLockCode() {
        return BikeManager.getInstance().getCurOrder() == null || (BikeManager.getInstance().getCurOrder() != null && BikeManager.getInstance().getCurOrder().status != OrderStatus.Confirmed) ? null : BikeManager.getInstance().getCurBike().lockCode;
    }

    /**
     * Same rule as getCurLockCode: the current bike only under a Confirmed order, otherwise null.
     */
    private Bike getCurBike() {
        return BikeManager.getInstance().getCurOrder() == null || (BikeManager.getInstance().getCurOrder() != null && BikeManager.getInstance().getCurOrder().status != OrderStatus.Confirmed) ? null : BikeManager.getInstance().getCurBike();
    }

    /**
     * Shake detection: readings are checked at most once every 500 ms, and a shake counts when the
     * absolute sum of the three axes exceeds the configured shakeSpeed.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        private long lastTime = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];//x
            float y = event.values[1];//y
            float z = event.values[2];//z
            long curTime = System.currentTimeMillis();
            long timeInterval = curTime - lastTime;
            // Readings within 500 ms of the last checked one are dropped without updating
            // lastTime.
            if (timeInterval < 500) {
                return;
            }
            lastTime = curTime;
            // Example: readings of 4, 6 and 12 sum to 22 and count as a shake if shakeSpeed is
            // below 22; readings of -10, 10 and 9.8 sum to only 9.8, because opposite axes cancel
            // out.
            float speed = Math.abs(x + y + z);
            if (speed > AppSettings.getInstance().getAppSettings().dialogConfig.bluetoothIntervalConfig.shakeSpeed) {
                shakeAnimStart();
                // A 200 ms vibration accompanies the animation.
                vibrator.vibrate(200);
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private void startHelpGif() {
        sdGif.setVisibility(View.VISIBLE);
        ivShakeFull.setVisibility(View.GONE);
        rlShakeAni.setVisibility(View.GONE);
        sdGif.setVisibility(View.VISIBLE);
        // Fresco loads the gif from the app's assets and plays it as soon as it is loaded.
        Uri uri = Uri.parse("asset:///bluetooth_shake.gif");
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        sdGif.setController(controller);
        shakeNoneResponse.setVisibility(View.GONE);
    }

    private void preShakeAndGif() {
        // No registration before onCreate has set sensorManager, once the activity is finishing, or
        // while it is stopped (a dialog closed by onStop calls in here after it): onResume registers.
        if (sensorManager == null || isFinishing() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Called before each search, on stop and on destroy, so that no shake is handled while a
     * search or another screen is active.
     */
    private void noPreShakeAndGif() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener, sensor);
        }
    }

    @Override
    protected void onStop() {
        // Listening stops before the dialog is dismissed. Any exception from dismiss is swallowed,
        // so super.onStop is always reached.
        noPreShakeAndGif();
        try {
            if (bluetoothDeviceDialog != null) {
                bluetoothDeviceDialog.dismiss();
            }
        } catch (Exception e) {

        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.i("onDestroy");
        // Stops a vibration that is still running from the last shake.
        if (vibrator != null) {
            vibrator.cancel();
        }
        noPreShakeAndGif();
    }

    private void shakeAnimStart() {
        // Swaps the gif for the two halves of the split image and moves them apart and back
        // together; only the top half's animation carries the listener that starts the search.
        sdGif.setVisibility(View.GONE);
        ivShakeFull.setVisibility(View.GONE);
        rlShakeAni.setVisibility(View.VISIBLE);
        shakeTop.startAnimation(getUpAnim());
        shakeBottom.startAnimation(getDownAnim());
    }

    @OnClick(R.id.tv_shake_none_response)
    public void shakeNoeResponse() {
        // The no-response link shows a help image for shakes that find nothing; its dismiss
        // listener does nothing.
        HelpDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.shake_noe_response, getString(R.string.P0_4_D2_3), null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private Animation.AnimationListener startListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The shake has played out: search for the locks nearby.
            onClickFindBluetoothSelf();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Top half: it moves up by 0.8 of its own height during the first 250 ms, then a second
     * translation starting at 250 ms moves it down by 0.8, so at 500 ms it is back in place and
     * startListener fires.
     */
    public AnimationSet getUpAnim() {
        AnimationSet animup = new AnimationSet(true);
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.8f);
        mytranslateanimup0.setDuration(opentime);
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.8f);
        mytranslateanimup1.setDuration(closeime);
        mytranslateanimup1.setStartOffset(opentime);
        mytranslateanimup1.setInterpolator(new AccelerateInterpolator(1));
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        animup.setAnimationListener(startListener);
        return animup;
    }

    /**
     * The bottom half mirrors the top: down by 0.8 of its height, then back up. It has no
     * listener, so the top half alone triggers the search.
     */
    public AnimationSet getDownAnim() {
        AnimationSet animdn = new AnimationSet(true);
        TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.8f);
        mytranslateanimdn0.setDuration(opentime);
        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -0.8f);
        mytranslateanimdn1.setDuration(closeime);
        mytranslateanimdn1.setStartOffset(opentime);
        mytranslateanimdn1.setInterpolator(new AccelerateInterpolator(1));
        animdn.addAnimation(mytranslateanimdn0);
        animdn.addAnimation(mytranslateanimdn1);
        return animdn;
    }


    private void startUnlockActivity(LLBluetoothDevice device) {
        // The CREATEORDER extra is passed on to the unlock screen unchanged.
        BluetoothUnlockActivity.launchForm(this, device, getIntent().getStringExtra("CREATEORDER"));
    }


    /**
     * Stops shake listening again and subscribes to the search; every UI change is posted through
     * llShake so that it runs on the main thread.
     */
    private Subscription findDevice() {
        noPreShakeAndGif();
        return findDevice(getCurLockCode(), getCurBike()).subscribe(new Action1<List<LLBluetoothDevice>>() {
            @Override
            public void call(List<LLBluetoothDevice> llBluetoothDevices) {
                // The first answer of any kind makes the no-response help link visible.
                llShake.post(new BluetoothShakeActivity$6(BluetoothShakeActivity.this));
                Collections.sort(llBluetoothDevices, new LLBluetoothDevice.RssiComparator());
                if (llBluetoothDevices.size() == 0) {
                    // With no devices, the search is cancelled and the device dialog is closed,
                    // which resumes shake listening. A dialog then offers to retry or to enter the
                    // bike code.
                    if (!findSubscription.isUnsubscribed()) {
                        findSubscription.unsubscribe();
                    }
                    llShake.post(new Runnable() {
                        @Override
                        public void run() {
                            bluetoothDeviceDialog.dismiss();
                            showNoneBluetoothDevice(BluetoothShakeActivity.this);
                        }
                    });
                } else {
                    llShake.post(new Runnable() {
                        @Override
                        public void run() {
                            // The sorted list is handed to the open dialog; the subscription stays
                            // open, so any further list is added the same way.
                            bluetoothDeviceDialog.addDevices(llBluetoothDevices);
                        }
                    });
                }
            }
        }, findDeviceErrorAction);
    }

    @Override
    public void connect(LLBluetoothDevice device) {
        startUnlockActivity(device);
    }

    public Observable<List<LLBluetoothDevice>> findDevice(String lockCode, Bike lockCodeBike) {
        // Only devices whose signal lies between the configured searchMin and searchMax are kept;
        // lockCode, which is null without a confirmed order, is also passed to the filter.
        int RSSI_MAX = AppSettings.getInstance().getAppSettings().bluetoothReceptionRange.searchMax;
        int RSSI_MIN = AppSettings.getInstance().getAppSettings().bluetoothReceptionRange.searchMin;
        return BluetoothLock.findBikeWithBluetooth(this, new LLBluetoothDeviceFilter(this)
                .maxRssi(RSSI_MAX).minRssi(RSSI_MIN)
                .pointLockCode(lockCode), lockCodeBike);
    }

    private void showNoneBluetoothDevice(Context context) {
        // OK only resumes shake listening, while the cancel button goes to manual bike code entry.
        CommonDialog.Params params = new CommonDialog.Params.Builder(context)
                .setTitle(R.string.bluetooth_shake_unfind_device)
                .setMessage(R.string.bluetooth_shake_please_close_bike_re_unlock)
                .setOkButton(R.string.i_konw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preShakeAndGif();
                    }
                })
                .setCancelButton(R.string.unfind_device_scan_unlock, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickInputBikeCode();
                    }
                })
                .build();
        CommonDialog.show(context, params);
    }

    /**
     * Error handler for the search, passed to subscribe alongside the result handler.
     */
    private ErrorCodeAction findDeviceErrorAction = new ErrorCodeAction(this) {
        @Override
        public void call(Throwable throwable) {
            // A failed search closes the device dialog, which turns shake detection back on.
            if (bluetoothDeviceDialog != null) {
                bluetoothDeviceDialog.dismiss();
            }
            super.call(throwable);
        }

        @Override
        public void callClient(ClientThrowable client, boolean dismiss) {
            // Client errors and unknown errors are handed straight to ErrorCodeAction's handling.
            super.callClient(client, dismiss);
        }

        @Override
        public void callUnKnow(Throwable e, boolean should) {
            super.callUnKnow(e, should);
        }

    };
}
