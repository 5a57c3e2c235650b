/*
 * Signs in through HomeHost with a separate number for each test, so their orders do not collide,
 * then reserves bikes from the card. Results are read from the card's texts, its countdown and
 * BikeManager's current order. tearDown closes the host, which cancels a pending order or
 * completes any other ongoing one on the server.
 */
package com.renladex.bike.ui.home;

import android.content.Intent;

import com.renladex.bike.ui.Screens;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.ui.BikeConfirmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.api.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card of a picked bike holds it for 15 minutes with a countdown, kept on that bike's card, and
 * lets it go again; a day rent is confirmed on its own screen first.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveBikeTest {
    private HomeHost home;

    @After
    public void tearDown() {
        home.close();
    }

    @Test
    public void reserveCountsDownOnItsCardAcrossOtherBikesAndARestartAndCancelAfterAskingFreesTheBike() {
        home = new HomeHost("13900007401");
        home.pick("3");
        home.top.findViewById(R.id.btn_subscribe).performClick();
        // The button flips to the cancel label only after the server accepts the reservation.
        home.awaitText(R.id.btn_subscribe, "取消预约");
        assertEquals("预约成功，车辆为您保留15分钟", Screens.toast());
        assertEquals(OrderStatus.Pending, BikeManager.getInstance().getCurOrder().status);
        // The pattern accepts any second of the fourteenth minute, so it proves the countdown
        // started from 15:00 without depending on exact timing.
        home.awaitText(R.id.timeView, "00:14:\\d\\d");

        // Another bike shows the plain reserve label while the reserved bike shows cancel, so the
        // reservation is tied to its own bike.
        home.pick("2");
        assertEquals("100002 预约用车", card());
        home.pick("3");
        assertEquals("100003 取消预约", card());
        // The old activity is destroyed and a new host is built, so the countdown and card below
        // must come back from what the server keeps.
        home = home.restart("13900007401");
        home.awaitText(R.id.timeView, "00:14:\\d\\d");
        assertTrue(home.top.isShown());
        assertEquals("100003 取消预约", card());

        home.top.findViewById(R.id.btn_subscribe).performClick();
        // Pressing cancel first asks for confirmation; answer presses ok on that dialog and
        // returns its message.
        assertEquals("确定取消预约吗？", HomeHost.answer(R.id.llloginsdk_ok));
        home.awaitText(R.id.btn_subscribe, "预约用车");
        assertEquals(OrderStatus.Cancelled, BikeManager.getInstance().getCurOrder().status);
    }

    /** The card's bike and its reserve button. */
    private String card() {
        return home.text(R.id.tv_bike_code) + " " + home.text(R.id.btn_subscribe);
    }

    @Test
    public void aSecondReservationIsRefusedWithTheServersReason() {
        home = new HomeHost("13900007402");
        // A pending order for another bike, posted straight through the API, leaves the member
        // with an ongoing order before the card tries to reserve.
        Order other = new Order();
        other.bikeCode = "100001";
        other.billingCode = "Time30";
        other.status = OrderStatus.Pending;
        await(ApiClient.requestPostOrder(this, other));

        home.pick("3");
        home.top.findViewById(R.id.btn_subscribe).performClick();
        assertEquals("已有进行中的订单，预约失败", HomeHost.answer(R.id.llloginsdk_ok));
        assertEquals("预约用车", home.text(R.id.btn_subscribe));
        // The refusal leaves BikeManager with no current order.
        assertTrue(BikeManager.getInstance().getCurOrder() == null);
    }

    @Test
    public void aDayRentIsConfirmedOnItsScreenAndTheCardTakesUpTheReservation() {
        home = new HomeHost("13900007403");
        home.pick("5");
        home.top.findViewById(R.id.btn_subscribe).performClick();
        // A day-rent bike opens the confirm screen instead of reserving at once.
        Intent confirm = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(BikeConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        // Built from the captured intent as the system would start it; confirming there creates
        // the reservation that the home card then takes up.
        Robolectric.buildActivity(BikeConfirmActivity.class, confirm).setup().get().findViewById(R.id.btn_confirm).performClick();
        home.awaitText(R.id.timeView, "00:14:\\d\\d");
        assertEquals("取消预约", home.text(R.id.btn_subscribe));
        assertEquals("Day1", BikeManager.getInstance().getCurOrder().billingCode);
        assertEquals(OrderStatus.Pending, BikeManager.getInstance().getCurOrder().status);
    }
}
