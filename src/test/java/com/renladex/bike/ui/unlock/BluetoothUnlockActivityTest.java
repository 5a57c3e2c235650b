/*
 * Drives BluetoothUnlockActivity against a LockStandIn that records each command it receives and
 * can be muted. setUp switches the LockStandIn on and creates one lock before each test. open
 * signs a rider in, fetches bike 200002 and passes the lock's device with that bike and a billing
 * code. A lock that answers starts the ride and goes home. A muted lock lets the unlock wait run
 * out, and then the failure dialog offers a retry or a report. The two tests whose unlock succeeds
 * send a Lock command at the end.
 */
package com.renladex.bike.ui.unlock;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order.Item;
import com.renladex.bike.ui.FeedbackActivity;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.ui.home.BikeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import standin.lock.LockStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothUnlockActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LockStandIn lock;
    private Bike bike;

    @Before
    public void setUp() {
        // The lock is created anew for each test, right after switching on.
        LockStandIn.switchOn();
        lock = new LockStandIn("GB-c3d4", "C8:FD:19:00:00:05", -50, 1);
    }

    private BluetoothUnlockActivity open(String mobile) {
        Calls.signIn(mobile);
        // The bike is fetched by its code so that the intent carries it as the server returns it;
        // its id is used again for the final Lock command.
        bike = Calls.await(ApiClient.requestGetBikes(this, com.renladex.bike.model.request.Bike.instance(
                null, "200002", (String) null, new ArrayList<String>(), 2))).data.items.get(0);
        Intent intent = new Intent(app, BluetoothUnlockActivity.class)
                .putExtra("device", new LLBluetoothDevice(-50, lock.device, bike)).putExtra("CREATEORDER", "Time30B");
        return Robolectric.buildActivity(BluetoothUnlockActivity.class, intent).setup().get();
    }

    @Test
    public void openedLockStartsTheRideKeepsTheLockAndGoesHome() {
        BluetoothUnlockActivity activity = open("13900000041");
        Await.until(activity::isFinishing);

        // Exactly one command reached the lock, and it is compared as recorded.
        assertEquals("[00000000000000000000000000000000]", lock.commands.toString());
        // After the unlock, BikeManager holds this lock as its current Bluetooth lock.
        assertEquals(lock.device, BikeManager.getInstance().getCurBluetoothLock().device.device);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Order confirmed = new Order();
        confirmed.status = OrderStatus.Confirmed;
        // The ride is read back as the confirmed order to check its bike and billing rule.
        Item ride = Calls.await(ApiClient.requestGetOrder(this, confirmed)).data.items.get(0);
        assertEquals("200002", ride.bikeCode);
        assertEquals("Time30B", ride.billingCode);
        // Locks the bike at station 1, closing the ride this test started.
        Calls.await(ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId(bike.id).stationId(1).build()));
    }

    /** The lock does not answer within the wait. */
    private BluetoothUnlockActivity failedUnlock(String mobile) {
        // Muted, the lock records commands but does not answer them.
        lock.mute = true;
        BluetoothUnlockActivity activity = open(mobile);
        // Waits until the unlock command is out so that the wait runs from it, then advances the
        // main looper by UNLOCK_MILLIS so the timeout fires without real waiting.
        Await.until(() -> lock.commands.size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BluetoothUnlockActivity.UNLOCK_MILLIS));
        return activity;
    }

    @Test
    public void silentLockFailsWhenTheWaitIsOverAndOffersARetry() {
        BluetoothUnlockActivity activity = failedUnlock("13900000042");
        // Once the wait is over, the state line shows the failure text and a CommonDialog is open.
        assertEquals(app.getString(R.string.bluetooth_unlock_failed), activity.tvState.getText().toString());
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // Unmuting before the OK click lets the retry succeed, and the retry's command makes two.
        lock.mute = false;
        dialog.findViewById(R.id.llloginsdk_ok).performClick();
        Await.until(activity::isFinishing);
        assertEquals(2, lock.commands.size());
        Calls.await(ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId(bike.id).stationId(1).build()));
    }

    @Test
    public void failedUnlockLeadsToItsReport() {
        BluetoothUnlockActivity activity = failedUnlock("13900000043");
        View report = ShadowDialog.getLatestDialog().findViewById(R.id.llloginsdk_other);
        assertTrue(report.isShown());
        report.performClick();
        // Choosing report closes the unlock screen at once and opens FeedbackActivity.
        assertTrue(activity.isFinishing());
        FeedbackActivity feedback = Screens.next(activity, FeedbackActivity.class);
        RadioGroup reasons = (RadioGroup) feedback.findViewById(R.id.rg_report_reason);
        // The reasons load asynchronously, and the first must be the lock-not-responding reason.
        Await.until(() -> reasons.getChildCount() == 2);
        assertEquals("200002", Screens.text(feedback, R.id.tv_bikecode));
        assertEquals("车锁没有反应", ((RadioButton) reasons.getChildAt(0)).getText().toString());
    }
}
