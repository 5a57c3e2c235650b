/*
 * Starts an unlock attempt as soon as the screen opens. It builds a BluetoothLock for the device
 * from the intent, watches the replies for the success prefix, and arms a timeout on the state
 * view. Success, error and timeout all pass through the waiting flag, so only the first to arrive
 * acts, cancelling the subscription and the timeout. Success sends an unlock command with the
 * billing code to the server, hands the lock to BikeManager and opens the home map. Failure
 * reports the error and offers retry, cancel, or a fault report.
 */
package com.renladex.bike.ui.unlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.BluetoothLock;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyrequest.ReportBikeError;
import com.renladex.bike.cache.BluetoothBlackList;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.BikeConfirmActivity;
import com.renladex.bike.ui.FeedbackActivity;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.home.BikeManager;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.polidea.rxandroidble.RxBleClient;

import rx.Subscription;
import rx.functions.Actions;

/**
 * 蓝牙开锁: opens the chosen bike's lock over Bluetooth ("0200"), then starts the ride on the
 * server and returns to the home map. A lock that does not answer in time fails the unlock.
 */
public class BluetoothUnlockActivity extends BaseUiActivity {
    private static final String DEVICE = "device";
    /**
     * 15000 ms, that is 15 seconds, from the start of an attempt until the timeout runs.
     */
    static final long UNLOCK_MILLIS = 15000;

    TextView tvState;
    private LLBluetoothDevice device;
    private String billingCode;
    private BluetoothLock lock;
    private Subscription subscription;
    /** True while the lock's answer is awaited. */
    private boolean waiting;
    /** A lock that did not answer in time is left out of the next searches. */
    private final Runnable timeout = () -> {
        // The runnable is posted on tvState, so it runs on the main thread. unlocked and
        // unlockFailed both remove it, so it fires only while an attempt is still waiting.
        BluetoothBlackList.get(this).put(device.device.getAddress());
        unlockFailed();
    };

    public static void launchForm(Context context, LLBluetoothDevice device, String billingCode) {
        Intent intent = new Intent(context, BluetoothUnlockActivity.class);
        intent.putExtra(DEVICE, device);
        intent.putExtra(BikeConfirmActivity.CREATEORDER, billingCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.bluetooth_unlock_title);
        setContentView(R.layout.activity_bluetooth_unlock);
        tvState = (TextView) findViewById(R.id.tv_unlock_state);
        device = getIntent().getParcelableExtra(DEVICE);
        billingCode = getIntent().getStringExtra(BikeConfirmActivity.CREATEORDER);
        unlock();
    }

    private void unlock() {
        tvState.setText(R.string.bluetooth_unlocking);
        // waiting is set before subscribing, so a fast reply is not ignored by the guard in
        // unlocked or unlockFailed. A retry from the dialog comes back here and sets it again.
        waiting = true;
        // A new lock is created for each attempt, including each retry.
        lock = new BluetoothLock(this, device, RxBleClient.create(this), null);
        // Replies and errors come on Bluetooth threads; the screen handles them on its own.
        subscription = lock.unlock(bytes -> {
            // Replies that do not start with the success code are ignored. In that case only an
            // error or the timeout can end the wait.
            if (BluetoothLock.toHex(bytes).startsWith(BluetoothLock.UNLOCKSUCCESS)) {
                runOnUiThread(this::unlocked);
            }
        }, throwable -> runOnUiThread(this::unlockFailed)).subscribe(Actions.empty(), Actions.empty());
        tvState.postDelayed(timeout, UNLOCK_MILLIS);
    }

    private void unlocked() {
        // This check drops a reply that arrives after an error or the timeout has already failed
        // the attempt, and also drops a second success reply.
        if (!waiting) {
            return;
        }
        waiting = false;
        subscription.unsubscribe();
        tvState.removeCallbacks(timeout);
        Bike bike = device.bike;
        showLoadingDialog(this);
        ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Unlock).bikeId(bike.id)
                .bikeCode(bike.code).lockCode(bike.lockCode).billingCode(billingCode).build())
                .subscribe(response -> {
                    dismisLoading();
                    // The lock is handed to BikeManager only after the server accepts the unlock
                    // command.
                    BikeManager.getInstance().setCurBluetoothLock(lock);
                    MainActivity.setRefreshMapView(true);
                    MainActivity.launchFrom(this);
                    finish();
                }, new ErrorCodeAction(this));
    }

    private void unlockFailed() {
        if (!waiting) {
            return;
        }
        waiting = false;
        subscription.unsubscribe();
        tvState.removeCallbacks(timeout);
        tvState.setText(R.string.bluetooth_unlock_failed);
        // An empty error report is sent, and its result and any error are both ignored.
        ApiClient.reportUnlockError(new ReportBikeError()).subscribe(Actions.empty(), Actions.empty());
        CommonDialog.show(this, new CommonDialog.Params.Builder(this)
                .setMessage(R.string.bluetooth_unlock_failed)
                .setOkButton(R.string.bluetooth_unlock_retry, view -> unlock())
                .setCancelButton(R.string.llloginsdk_cancel, view -> finish())
                .setOtherButton(R.string.free_limit_report, view -> {
                    FeedbackActivity.launchForm(this, device.bike.code, FeedbackActivity.CATEGORYID_FAILURE, FeedbackActivity.REPORTCODECANNOTUNLOCK);
                    finish();
                })
                .build());
    }

    @Override
    protected void onDestroy() {
        // Removing the pending timeout stops it from running after the screen is gone. The
        // subscription is null only if unlock never ran.
        tvState.removeCallbacks(timeout);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
