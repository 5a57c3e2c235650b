/*
 * Checks unlocking with a typed bike number in GetBikeCodeActivity. open signs a rider in and
 * passes the purpose and billing code as extras. With purpose 1 the screen unlocks directly,
 * confirms an order and goes home. With purpose 2 the screen scans for the bike's lock and hands
 * it on to BluetoothUnlockActivity. Empty and unknown numbers are answered with toasts.
 */
package com.renladex.bike.ui.unlock;

import android.app.Application;
import android.content.Intent;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.Order.Item;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.lock.LockStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetBikeCodeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private GetBikeCodeActivity open(String mobile, int purpose, String billingCode) {
        Calls.signIn(mobile);
        Intent intent = new Intent(app, GetBikeCodeActivity.class)
                .putExtra("bike_code_purpose", purpose).putExtra("CREATEORDER", billingCode);
        return Robolectric.buildActivity(GetBikeCodeActivity.class, intent).setup().get();
    }

    @Test
    public void typedNumberUnlocksTheBikeWithTheRuleAndGoesHome() {
        // Purpose 1 with the Time30 billing rule unlocks the bike directly.
        GetBikeCodeActivity activity = open("13900000021", 1, "Time30");
        activity.etBikeCode.setText("100001");
        activity.findViewById(R.id.btn_unlock).performClick();
        Await.until(activity::isFinishing);

        // After the unlock, the screen starts MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Order confirmed = new Order();
        confirmed.status = OrderStatus.Confirmed;
        Item ride = Calls.await(ApiClient.requestGetOrder(this, confirmed)).data.items.get(0);
        assertEquals("100001", ride.bikeCode);
        assertEquals("Time30", ride.billingCode);
        // Locks the bike by its id at station 1, closing the ride the test began.
        Calls.await(ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId("1").stationId(1).build()));
    }

    @Test
    public void bluetoothBikeNumberFindsItsLockForTheBluetoothUnlock() {
        LockStandIn.switchOn();
        LockStandIn lock = new LockStandIn("GB-a1b2", "C8:FD:19:00:00:04", -50, 0);
        GetBikeCodeActivity activity = open("13900000023", 2, "Time30B");
        activity.etBikeCode.setText("200001");
        activity.findViewById(R.id.btn_unlock).performClick();
        // Advertising after the click lets the scan that the button starts find the lock.
        lock.advertise();
        Await.until(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothUnlockActivity.class.getName(), next.getComponent().getClassName());
        // The billing code and the found lock's device are passed on to BluetoothUnlockActivity.
        assertEquals("Time30B", next.getStringExtra("CREATEORDER"));
        assertEquals(lock.device, ((LLBluetoothDevice) next.getParcelableExtra("device")).device);
    }

    @Test
    public void emptyAndUnknownNumbersGetTheirMessages() {
        GetBikeCodeActivity activity = open("13900000022", 1, "Time30");
        activity.findViewById(R.id.btn_unlock).performClick();
        // An empty number is refused at once with a toast.
        assertEquals(app.getString(R.string.get_bike_code_empty), Screens.toast());

        activity.etBikeCode.setText("999999");
        activity.findViewById(R.id.btn_unlock).performClick();
        // The unknown-number toast arrives asynchronously, so the test waits for it.
        Await.until(() -> "车辆编号不存在".equals(Screens.toast()));
    }
}
