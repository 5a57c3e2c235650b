package com.renladex.bike.ui.home;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.GridView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.dialog.FreeLimitDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.error;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A ride in progress on the top card: the single-ride panel with its free window, lock, and a package ride ended. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    private static final double LAT = 39.9087, LNG = 116.3975;
    private HomeHost home;

    @Before
    public void setUp() {
        home = new HomeHost();
    }

    @After
    public void tearDown() {
        home.close();
        MainApplication.getApplication().setAppLocation(null);
    }

    /** A ride started on the server, then restored on the card as at the app's start. */
    private int ride(String bikeCode, String billingCode) {
        Order order = new Order();
        order.bikeCode = bikeCode;
        order.billingCode = billingCode;
        order.status = OrderStatus.Confirmed;
        int id = await(ApiClient.requestPostOrder(this, order)).data.id;
        return id;
    }

    private void restore(int orderId) {
        await(BikeManager.getInstance().requestOrderAndBike(String.valueOf(orderId)));
    }

    private void lockAt(double lat, double lng) {
        MainApplication.getApplication().setAppLocation(new LocationInfo(lat, lng));
        home.top.findViewById(R.id.tvLockRightNow).performClick();
        Await.until(() -> !home.text(R.id.tv_bike_status).equals("正在锁车…"));
    }

    @Test
    public void singleRideShowsFeeAndFreeWindowReportsAFaultAndLocksAtAStation() {
        signIn("13900007501");
        int orderId = ride("200001", "Time30B");
        for (int stop = 0; stop < 3; stop++) {
            error(ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId("4")
                    .latitude(LAT + 0.003).longitude(LNG).build()));
        }
        List<String> reported = new ArrayList<>();
        home.top.setOnReportFailureListener(items -> reported.add(items.get(0).type));
        restore(orderId);

        assertEquals("骑行中 车辆编号 200001", home.text(R.id.tv_bike_status));
        assertEquals("10.0", home.text(R.id.singleusing, R.id.tvDriveLeftTime));
        Await.until(() -> "1元".equals(home.text(R.id.singleusing, R.id.tvDrivePrice)));
        assertTrue(home.top.findViewById(R.id.rlLimit).isShown());
        home.top.setBikeUsingMarquee("文明骑行");
        assertEquals("文明骑行", home.text(R.id.tv_use_bike_marquee).trim());

        home.top.findViewById(R.id.tvCheckCountDown).performClick();
        FreeLimitDialog dialog = (FreeLimitDialog) ShadowDialog.getLatestDialog();
        GridView types = (GridView) dialog.findViewById(R.id.gvFailure);
        Await.until(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        dialog.findViewById(R.id.tvReport).performClick();
        assertEquals(List.of("Lock"), reported);

        lockAt(LAT + 1, LNG);
        assertEquals("未停车，超出骑行区域", HomeHost.answer(R.id.llloginsdk_ok));
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        lockAt(LAT + 0.003, LNG);
        assertEquals("未在合法地点停车，请停到停车点内", HomeHost.answer(R.id.llloginsdk_cancel));
        ShadowLooper.idleMainLooper();
        assertNotNull(home.activity.getSupportFragmentManager().findFragmentByTag("HelpDialogFragment"));

        lockAt(LAT, LNG + 0.002);
        assertEquals(BikeFinishActivity.class.getName(),
                shadowOf(home.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void packageRideCountsItsDayAndEndsOnlyWhenForcedOutsideAStation() {
        signIn("13900007502");
        restore(ride("200002", "Day1"));
        assertTrue(home.top.findViewById(R.id.dailyusing).isShown());
        home.awaitText(R.id.timeview, "23:59:5\\d");

        home.top.findViewById(R.id.btn_bike_finish).performClick();
        assertEquals("确定结束本次套餐用车吗？", HomeHost.answer(R.id.llloginsdk_ok));
        Await.until(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("车辆未停在停车点内，结束用车将收取调度费", HomeHost.answer(R.id.llloginsdk_ok));
        Await.until(() -> "套餐用车已结束".equals(HomeHost.toast()));
        assertEquals(OrderStatus.Completed, BikeManager.getInstance().getCurOrder().status);
        assertFalse(home.top.findViewById(R.id.tv_bike_status).isShown());
        assertTrue(home.top.findViewById(R.id.btn_subscribe).isShown());
    }
}
