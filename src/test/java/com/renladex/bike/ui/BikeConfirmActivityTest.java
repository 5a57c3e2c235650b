package com.renladex.bike.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.Order.Item;
import com.renladex.bike.ui.bluetooth.BluetoothShakeActivity;
import com.renladex.bike.ui.home.BikeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BikeConfirmActivityTest {

    /**
     * The Bluetooth day package confirmed: as an unlock, picked from the lock bar's rules; else as a
     * reservation of bike 200001.
     */
    private BikeConfirmActivity open(String mobile, boolean unlock) {
        Screens.member(mobile);
        MainActivity home = Home.open();
        Await.until(() -> home.getRentaBillingRuleByCode("Day1") != null);
        if (unlock) {
            View unlockBt = home.findViewById(R.id.unlock_bt);
            Await.until(unlockBt::isShown);
            Home.tap(unlockBt);
            ((RecyclerView) Screens.popup(home, R.id.rv_bike_method)).getChildAt(0).performClick();
        } else {
            BikeManager.getInstance().setCurRentalBillingRule(home.getRentaBillingRuleByCode("Day1"));
            BikeConfirmActivity.launchFormForResult(home, "200001", "Day1", -1);
        }
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(BikeConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void chosenRuleAndBalanceShownThenTheBluetoothSearchIsNext() {
        BikeConfirmActivity confirm = open("13900000051", true);
        assertEquals("确认开锁 确认开锁", Screens.text(confirm, R.id.llloginsdk_nav_title) + " " + confirm.btn_confirm.getText());
        assertEquals("包天套餐(蓝牙)", confirm.tvPackageTimeType.getText().toString());
        assertEquals("需支付5元", confirm.tvPrice.getText().toString());
        assertEquals("钱包余额：10元", confirm.tvBalance.getText().toString());

        confirm.btn_confirm.performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BluetoothShakeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Day1", next.getStringExtra(BikeConfirmActivity.CREATEORDER));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void confirmWithoutUnlockReservesTheBike() {
        BikeConfirmActivity confirm = open("13900000052", false);
        confirm.btn_confirm.performClick();
        Await.until(confirm::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        Item reserved = Calls.await(ApiClient.requestGetOrder(this, new Order())).data.items.get(0);
        assertEquals(OrderStatus.Pending, reserved.status);
        assertEquals("200001", reserved.bikeCode);
        assertEquals("Day1", reserved.billingCode);
        Order cancel = new Order();
        cancel.orderId = String.valueOf(reserved.id);
        cancel.status = OrderStatus.Cancelled;
        Calls.await(ApiClient.requestModifyOrder(this, cancel));
    }
}
