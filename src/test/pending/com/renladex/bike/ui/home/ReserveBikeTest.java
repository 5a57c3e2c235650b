package com.renladex.bike.ui.home;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.request.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card of a picked bike holds it for 15 minutes with a countdown, and lets it go again. */
@RunWith(RobolectricTestRunner.class)
public class ReserveBikeTest {
    private HomeHost home;

    @Before
    public void setUp() {
        home = new HomeHost();
    }

    @After
    public void tearDown() {
        home.close();
    }

    @Test
    public void reserveCountsDownAndCancelAfterAskingFreesTheBike() {
        signIn("13900007401");
        home.pick("3");
        home.top.findViewById(R.id.btn_subscribe).performClick();
        home.awaitText(R.id.btn_subscribe, "取消预约");
        assertEquals("预约成功，车辆为您保留15分钟", HomeHost.toast());
        assertEquals(OrderStatus.Pending, BikeManager.getInstance().getCurOrder().status);
        home.awaitText(R.id.timeView, "00:14:5\\d");

        home.top.findViewById(R.id.btn_subscribe).performClick();
        assertEquals("确定取消预约吗？", HomeHost.answer(R.id.llloginsdk_ok));
        home.awaitText(R.id.btn_subscribe, "预约用车");
        assertEquals(OrderStatus.Cancelled, BikeManager.getInstance().getCurOrder().status);
    }

    @Test
    public void aSecondReservationIsRefusedWithTheServersReason() {
        signIn("13900007402");
        Order other = new Order();
        other.bikeCode = "100001";
        other.billingCode = "Time30";
        other.status = OrderStatus.Pending;
        int otherId = await(ApiClient.requestPostOrder(this, other)).data.id;

        home.pick("3");
        home.top.findViewById(R.id.btn_subscribe).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已有进行中的订单，预约失败", HomeHost.answer(R.id.llloginsdk_ok));
        assertEquals("预约用车", home.text(R.id.btn_subscribe));
        assertTrue(BikeManager.getInstance().getCurOrder() == null);

        other.orderId = String.valueOf(otherId);
        other.status = OrderStatus.Cancelled;
        await(ApiClient.requestModifyOrder(this, other));
    }
}
