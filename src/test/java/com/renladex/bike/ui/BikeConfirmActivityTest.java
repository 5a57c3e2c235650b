/*
 * Goes from the home screen's unlock button through the rule popup to the confirmation screen,
 * building that screen from the intent home started for a result. It checks the chosen rule, price
 * and wallet balance, then that confirming starts the Bluetooth search with the rule code and
 * closes the confirmation.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.ui.bluetooth.BluetoothShakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BikeConfirmActivityTest {

    @Test
    public void chosenRuleAndBalanceShownThenTheBluetoothSearchIsNext() {
        // the Bluetooth day package, picked from the lock bar's rules
        Screens.member("13900000051");
        MainActivity home = Home.open();
        // The unlock button is tapped only after the Day1 rule has loaded and the button is
        // visible.
        Await.until(() -> home.getRentaBillingRuleByCode("Day1") != null);
        View unlockBt = home.findViewById(R.id.unlock_bt);
        Await.until(unlockBt::isShown);
        Home.tap(unlockBt);
        ((RecyclerView) Screens.popup(home, R.id.rv_bike_method)).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        BikeConfirmActivity confirm = Robolectric.buildActivity(BikeConfirmActivity.class, intent).setup().get();
        // The title and button text are joined so both are checked in one assertion.
        assertEquals("确认开锁 确认开锁", Screens.text(confirm, R.id.llloginsdk_nav_title) + " " + confirm.btn_confirm.getText());
        assertEquals("包天套餐(蓝牙)", confirm.tvPackageTimeType.getText().toString());
        assertEquals("需支付5元", confirm.tvPrice.getText().toString());
        assertEquals("钱包余额：10元", confirm.tvBalance.getText().toString());

        // Confirming passes the rule code on under CREATEORDER and finishes this screen.
        confirm.btn_confirm.performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BluetoothShakeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Day1", next.getStringExtra(BikeConfirmActivity.CREATEORDER));
        assertTrue(confirm.isFinishing());
    }
}
