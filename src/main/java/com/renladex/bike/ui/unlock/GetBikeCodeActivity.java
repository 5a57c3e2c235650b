/*
 * Reads a typed bike number and acts on it in one of three ways, checked in order. A caller that
 * started this screen for a result just gets the number back. The Bluetooth purpose asks the
 * server for that bike and then scans for its lock. Any other purpose sends an unlock command to
 * the server. onCreate reads the purpose and billing code from the launching intent, onClickUnlock
 * picks the branch, and findLock, lockFound and rideStarted continue the asynchronous paths. The
 * loading dialog shown by onClickUnlock is closed in findLock when no bike comes back, in
 * lockFound, or in rideStarted.
 */
package com.renladex.bike.ui.unlock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.BluetoothLock;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyrequest.ReportBikeError;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.BikeConfirmActivity;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.util.LLBluetoothDeviceFilter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * 输入车辆编号开锁. Purpose 1 unlocks the bike with the typed number on the server; purpose 2 looks
 * the Bluetooth bike up by its number and hands its lock on to BluetoothUnlockActivity. Started for
 * a result, the screen only hands the number back.
 */
public class GetBikeCodeActivity extends BaseUiActivity {
    /**
     * Intent extra key for the purpose; when the extra is missing it reads as 1, which takes the
     * server-unlock branch.
     */
    public static final String PURPOSE = "bike_code_purpose";
    public static final int PURPOSE_BLUETOOTH = 2;

    EditText etBikeCode;
    private int purpose;
    private String billingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.get_bike_code_title);
        setContentView(R.layout.activity_get_bike_code);
        // Any value other than PURPOSE_BLUETOOTH, including the default 1, leads to the server
        // unlock command.
        purpose = getIntent().getIntExtra(PURPOSE, 1);
        // May be null when the launcher sent none; it is passed on unchanged to the unlock command
        // or to BluetoothUnlockActivity.
        billingCode = getIntent().getStringExtra(BikeConfirmActivity.CREATEORDER);
        etBikeCode = (EditText) findViewById(R.id.et_bike_code);
        findViewById(R.id.btn_unlock).setOnClickListener(view -> onClickUnlock());
    }

    void onClickUnlock() {
        // Trimming lets a number with stray spaces still match, and makes an all-space entry count
        // as empty.
        String code = etBikeCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.get_bike_code_empty);
        } else if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra(Bike.INTENT_KEY_BIKE_CODE, code));
            finish();
        } else if (purpose == PURPOSE_BLUETOOTH) {
            showLoadingDialog(this);
            // The bike is looked up by its number alone, with the other request arguments left
            // null or empty; the response goes to findLock and failures to ErrorCodeAction.
            ApiClient.requestGetBikes(this, com.renladex.bike.model.request.Bike.instance(null, code, (String) null, new ArrayList<String>(), 2))
                    .subscribe(this::findLock, new ErrorCodeAction(this));
        } else {
            showLoadingDialog(this);
            // The command carries the typed number and the billing code read at launch; a
            // successful response moves on to rideStarted.
            ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Unlock)
                    .bikeCode(code).billingCode(billingCode).build())
                    .subscribe(response -> rideStarted(), new ErrorCodeAction(this) {
                        @Override
                        public void call(Throwable throwable, boolean dispose) {
                            // The normal error handling runs first, then an unlock error is
                            // reported to the server, and that report's own result or failure is
                            // ignored.
                            super.call(throwable, dispose);
                            ApiClient.reportUnlockError(new ReportBikeError()).subscribe(Actions.empty(), Actions.empty());
                        }
                    });
        }
    }

    /**
     * Searches for the lock of the bike with the typed number, the first batch of the scan decides.
     */
    private void findLock(GetBikesResponse response) {
        // No bike has that number, so the dialog is closed here because lockFound will not run.
        if (response.data.items.isEmpty()) {
            dismisLoading();
            showToast(R.string.bluetooth_shake_unfind_device);
            return;
        }
        // Only the first bike returned is used, and its lock code narrows the Bluetooth filter to
        // that one lock.
        Bike bike = response.data.items.get(0);
        // first() ends the search at its first emission, and observeOn moves the result to the
        // main thread because lockFound touches the UI.
        BluetoothLock.findBikeWithBluetooth(this, new LLBluetoothDeviceFilter(this).pointLockCode(bike.lockCode), bike)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::lockFound, new ErrorCodeAction(this));
    }

    private void lockFound(List<LLBluetoothDevice> devices) {
        dismisLoading();
        if (devices.isEmpty()) {
            showToast(R.string.bluetooth_shake_unfind_device);
        } else {
            // Only the first matching device is handed on, along with the billing code. This
            // screen then finishes, so Back does not return to it.
            BluetoothUnlockActivity.launchForm(this, devices.get(0), billingCode);
            finish();
        }
    }

    private void rideStarted() {
        // The home screen's map is flagged for refresh before the home screen is launched, and
        // this screen closes.
        dismisLoading();
        MainActivity.setRefreshMapView(true);
        MainActivity.launchFrom(this);
        finish();
    }
}
