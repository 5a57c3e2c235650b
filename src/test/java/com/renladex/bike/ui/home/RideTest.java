/*
 * Starts rides on the server through the API, then opens the home screen so it takes up the
 * ongoing order, and drives the ride panel, locking, pushes and follow-up screens. Locations are
 * set on the application before each lock attempt, and server pushes are sent as broadcasts in the
 * push library's message form. Several tests save a bike with RideSteps.bike first and put it back
 * at the end, so later tests find it unchanged. tearDown closes the host and clears the app
 * location.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.RideSteps;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.ui.FeedbackActivity;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.bike.BikeParkingPhotoActivity;
import com.renladex.bike.ui.bike.Camera;
import com.renladex.bike.ui.bike.UpLoadBikeActivity;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.MyRideTicketActivity;
import com.renladex.bike.ui.dialog.FreeLimitDialog;
import com.renladex.bike.ui.Home;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.error;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A ride in progress, taken up when the home screen opens: the single-ride panel with its free
 * window, fault report, distance and lock; a package ride ended; a ride ended on the server, whose
 * summary opens with the reward of a reward bike; the parking photo left after a ride, opened by
 * the next rider from the bike's card.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    /**
     * Reference point for all lock attempts: a lock at LNG + 0.002 succeeds, while LAT + 0.003 and
     * LAT + 1 are refused with the messages asserted in the first test.
     */
    private static final double LAT = 39.9087, LNG = 116.3975;
    private HomeHost home;

    @After
    public void tearDown() {
        home.close();
        // lockAt sets the location on the application itself, so it is cleared here rather than
        // leaking into the next test.
        MainApplication.getApplication().setAppLocation(null);
    }

    /**
     * A ride started on the server, refused at some stops; the home screen opened then takes it
     * up, as at the app's start.
     */
    private void rideAndOpen(String mobile, String bikeId, String bikeCode, String billingCode, int refusedStops) {
        // Signing in first makes the posted order belong to this member.
        signIn(mobile);
        Order order = new Order();
        order.bikeCode = bikeCode;
        order.billingCode = billingCode;
        // Posted as Confirmed, so the home screen takes it up as a ride and not as a reservation,
        // which these tests post as Pending.
        order.status = OrderStatus.Confirmed;
        await(ApiClient.requestPostOrder(this, order));
        // Each stop is a lock command sent 0.003 north of LAT, which error() expects the server to
        // refuse; three refusals bring up the free window checked in a later test.
        for (int stop = 0; stop < refusedStops; stop++) {
            error(ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId(bikeId)
                    .latitude(LAT + 0.003).longitude(LNG).build()));
        }
        // The home screen opens only after the order exists, so its start-up finds the ride.
        home = new HomeHost(mobile);
        home.awaitText(R.id.tv_bike_status, "骑行中 车辆编号 " + bikeCode);
    }

    /** The server's push about the member's order, handed on by the push service as on a phone. */
    private static void push(String type, long orderId, String status) {
        // Sent with the app's package as category, as the push library delivers it. For example,
        // push("Status", 42, "Completed") carries
        // {"type":"Status","data":{"orderId":42,"status":"Completed"}}.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"type\":\"" + type + "\",\"data\":{\"orderId\":" + orderId + ",\"status\":\"" + status + "\"}}"));
    }

    /** The ride was ended on the server; its push reaches the home screen, which opens the summary. */
    private Intent pushedEnd(long orderId) {
        push("Status", orderId, "Completed");
        // peek waits without consuming the intent, then get takes it, so it is not left for later
        // checks.
        Await.until(() -> shadowOf(home.activity).peekNextStartedActivity() != null);
        Intent summary = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(BikeFinishActivity.class.getName(), summary.getComponent().getClassName());
        return summary;
    }

    private void lockAt(double lat, double lng) {
        // The lock request reads the application's location, so it must be set before the click.
        MainApplication.getApplication().setAppLocation(new LocationInfo(lat, lng));
        home.top.findViewById(R.id.tvLockRightNow).performClick();
        // Waits until the status leaves the locking text, whether the lock succeeded or was
        // refused.
        Await.until(() -> !home.text(R.id.tv_bike_status).equals("正在锁车…"));
    }

    @Test
    public void singleRideShowsFeeAndLocksOnlyAtAStation() {
        com.renladex.bike.model.response.Bike before = RideSteps.bike("200001");
        rideAndOpen("13900007501", "4", "200001", "Time30B", 3);
        // The three refused stops given to rideAndOpen are what this single-ride panel reading of
        // 10.0 follows from.
        assertEquals("10.0", home.text(R.id.singleusing, R.id.tvDriveLeftTime));
        Await.until(() -> "1元".equals(home.text(R.id.singleusing, R.id.tvDrivePrice)));

        lockAt(LAT + 1, LNG);
        assertEquals("未停车，超出骑行区域", HomeHost.answer(R.id.llloginsdk_ok));
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        lockAt(LAT + 0.003, LNG);
        // Pressing cancel on this refusal opens the help fragment, found only after the looper
        // runs.
        assertEquals("未在合法地点停车，请停到停车点内", HomeHost.answer(R.id.llloginsdk_cancel));
        ShadowLooper.idleMainLooper();
        assertNotNull(home.activity.getSupportFragmentManager().findFragmentByTag("HelpDialogFragment"));

        lockAt(LAT, LNG + 0.002);
        // The lock at LNG + 0.002 succeeds and starts the ride summary directly.
        Intent summary = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(BikeFinishActivity.class.getName(), summary.getComponent().getClassName());
        // The ride summary opens and is left again.
        Robolectric.buildActivity(BikeFinishActivity.class, summary).setup().destroy();

        // The bike back where the stand-in first put it, for tests that count from there.
        RideSteps.putBack(before, "Time30B");
    }

    @Test
    public void parkingPhotoUploadedFromTheSummaryIsLinkedOnTheBikesCardForTheNextRider() throws Exception {
        com.renladex.bike.model.response.Bike before = RideSteps.bike("200001");
        rideAndOpen("13900007507", "4", "200001", "Time30B", 0);
        lockAt(LAT, LNG + 0.002);
        ActivityController<BikeFinishActivity> summary = Robolectric.buildActivity(BikeFinishActivity.class,
                shadowOf(home.activity).getNextStartedActivity()).setup();
        // The summary's photo button starts the upload screen, and Camera.takePhoto supplies the
        // picture; submit is only enabled once a photo is there.
        summary.get().findViewById(R.id.take_photo).performClick();
        UpLoadBikeActivity upload = Screens.next(summary.get(), UpLoadBikeActivity.class);
        Camera.takePhoto(upload, upload.findViewById(R.id.iv_take_photo));
        Await.until(() -> upload.findViewById(R.id.btn_submit).isEnabled());
        ((CharacterEditext) upload.findViewById(R.id.cet_add_lable)).getEditext().setText("东门车棚");
        upload.findViewById(R.id.btn_submit).performClick();
        Await.until(upload::isFinishing);
        assertEquals(upload.getString(R.string.upload_bike_success), Screens.toast());
        summary.destroy();
        RideSteps.putBack(before, "Time30B");

        // The first rider's host is closed before a different member opens the home screen.
        home.close();
        home = new HomeHost("13900007508");
        home.pick("3");
        // The bike with id 3 has no photo link, while the bike with id 4 (code 200001), just
        // photographed, shows one.
        assertFalse(home.top.findViewById(R.id.tvParkingPhoto).isShown());
        home.pick("4");
        assertEquals("停车照片", home.text(R.id.tvParkingPhoto));
        Home.tap(home.top.findViewById(R.id.tvParkingPhoto));
        BikeParkingPhotoActivity photo = Screens.next(home.activity, BikeParkingPhotoActivity.class);
        // The label typed at upload comes back inside the comment_counts text.
        assertEquals(photo.getString(R.string.comment_counts, "东门车棚"), Screens.text(photo, R.id.tv_comment));
        Home.tap(photo.findViewById(R.id.btn_like_parking_photo));
        Await.until(() -> "点赞成功".equals(Screens.toast()));
        assertEquals("已赞", Screens.text(photo, R.id.btn_like_parking_photo));
        // The like is checked against the server's bike data, not just the button label.
        assertTrue(RideSteps.bike("200001").likedByMe);
    }

    @Test
    public void rewardRideLockedInAStationShowsItsRewardWhichOpensTheRideTickets() {
        com.renladex.bike.model.response.Bike before = RideSteps.bike("100001");
        rideAndOpen("13900007504", "1", "100001", "Time30", 0);
        // The pattern allows spaces around the marquee's text.
        home.awaitText(R.id.tv_use_bike_marquee, " *骑红包车，得骑行券 *");

        // The rider closes the lock by hand in the station.
        RideSteps.lock("100001", LAT, LNG + 0.002);
        ActivityController<BikeFinishActivity> summary = Robolectric.buildActivity(BikeFinishActivity.class,
                pushedEnd(BikeManager.getInstance().getCurOrder().id)).setup();
        // The reward dialog appears asynchronously after the summary is set up, so the test waits
        // for it by tag.
        Await.until(() -> summary.get().getSupportFragmentManager().findFragmentByTag("RewardingDialogFragment") != null);
        DialogFragment reward = (DialogFragment) summary.get().getSupportFragmentManager().findFragmentByTag("RewardingDialogFragment");
        reward.getView().findViewById(R.id.tvRewardedBtn).performClick();
        assertEquals(MyRideTicketActivity.class.getName(), shadowOf(summary.get()).getNextStartedActivity().getComponent().getClassName());
        summary.destroy();
        RideSteps.putBack(before, "Time30");
    }

    @Test
    public void qrRideEndedByHandOnTheServerOpensItsSummaryOnce() {
        com.renladex.bike.model.response.Bike bike = RideSteps.bike("100003");
        rideAndOpen("13900007505", "3", "100003", "Time30", 0);
        // The order id is saved now, because the same push is sent again after the restart below.
        long orderId = BikeManager.getInstance().getCurOrder().id;

        // The rider closes the lock by hand where the bike stands.
        RideSteps.lock("100003", bike.latitude, bike.longitude);
        Intent summary = pushedEnd(orderId);
        // The summary receives the order id as a string extra.
        assertEquals(String.valueOf(orderId), summary.getStringExtra("ORDERID"));
        Robolectric.buildActivity(BikeFinishActivity.class, summary).setup().destroy();

        // The app started again gets the same push again: that ride's summary was seen.
        home.close();
        home = new HomeHost(null);
        push("Status", orderId, "Completed");
        // Waiting for a current order shows the second push was handled; a null next activity then
        // shows no second summary was started.
        Await.until(() -> BikeManager.getInstance().getCurOrder() != null);
        assertNull(shadowOf(home.activity).getNextStartedActivity());
    }

    @Test
    public void panelShowsTheDistanceOfTheUploadedTrackWhenTheOrderIsReadAgain() {
        rideAndOpen("13900007506", "3", "100003", "Time30", 0);
        // A ride just taken up reports zero distance.
        assertEquals("0.0公里", home.text(R.id.singleusing, R.id.tvDriveMileage));

        // The rider is about 250 m north of the bike's place; the app uploads the point of the track.
        Home.locateAt(LAT + 0.0018, LNG + 0.0006);
        // Waiting for the bikes makes sure the new location has been handled before checking the
        // upload.
        Home.awaitBikes(home.activity);
        // The server's mileage for the bike turning positive proves the track point was uploaded.
        Await.until(() -> RideSteps.bike("100003").mileage > 0);
        // A SpeedZero push makes the app read the order again, which brings the uploaded distance
        // into the panel, shown to one decimal as 0.2.
        push("SpeedZero", BikeManager.getInstance().getCurOrder().id, "Confirmed");
        Await.until(() -> "0.2公里".equals(home.text(R.id.singleusing, R.id.tvDriveMileage)));
    }

    @Test
    public void afterThreeRefusedStopsAFaultIsReportedInTheFreeWindow() {
        rideAndOpen("13900007503", "3", "100003", "Time30", 3);
        // The free window appears once three stops have been refused.
        assertTrue(home.top.findViewById(R.id.rlLimit).isShown());
        home.top.findViewById(R.id.tvCheckCountDown).performClick();
        FreeLimitDialog dialog = HomeHost.shown(FreeLimitDialog.class);
        GridView types = (GridView) dialog.findViewById(R.id.gvFailure);
        // The failure types load asynchronously, so the grid is empty at first.
        Await.until(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        dialog.findViewById(R.id.tvReport).performClick();
        Await.until(() -> "已上报故障，感谢您的反馈".equals(Screens.toast()));
        // After the report, the lock button has no click listener.
        assertFalse(home.top.findViewById(R.id.tvLockRightNow).hasOnClickListeners());
    }

    @Test
    public void theMenuReportsAWrongBillOfTheRidesBikeWithAReason() {
        rideAndOpen("13900007510", "2", "100002", "Time30", 0);
        TextView item = (TextView) home.activity.findViewById(R.id.money_incorrect);
        Home.tap(home.activity.findViewById(R.id.check_box_map_menu));
        assertTrue(item.isShown());
        assertEquals("费用不对", item.getText().toString());
        Home.tap(item);
        FeedbackActivity report = Screens.next(home.activity, FeedbackActivity.class);
        RadioGroup reasons = (RadioGroup) report.findViewById(R.id.rg_report_reason);
        // The reasons load asynchronously; exactly two are expected.
        Await.until(() -> reasons.getChildCount() == 2);
        assertEquals("100002", Screens.text(report, R.id.tv_bikecode));
        assertEquals("多扣了费用", ((RadioButton) reasons.getChildAt(0)).getText().toString());

        // With no reason chosen, the report is not sent and the screen stays open.
        Home.tap(report.findViewById(R.id.btn_report));
        assertFalse(report.isFinishing());
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        Home.tap(report.findViewById(R.id.btn_report));
        Await.until(report::isFinishing);
    }

    @Test
    public void packageRideCountsItsDayAndEndsOnlyWhenForcedOutsideAStation() {
        rideAndOpen("13900007502", "5", "200002", "Day1", 0);
        assertTrue(home.top.findViewById(R.id.dailyusing).isShown());
        // A day package counts down from 24 hours, so any time in the first ten minutes matches
        // the pattern.
        home.awaitText(R.id.timeview, "23:5\\d:\\d\\d");

        home.top.findViewById(R.id.btn_bike_finish).performClick();
        assertEquals("确定结束本次套餐用车吗？", HomeHost.answer(R.id.llloginsdk_ok));
        // Ending outside a station asks a second time, warning of an extra fee, before the package
        // ends.
        assertEquals("车辆未停在停车点内，结束用车将收取调度费", HomeHost.answer(R.id.llloginsdk_ok));
        Await.until(() -> "套餐用车已结束".equals(Screens.toast()));
        // The order ends Completed and the card goes back to its reserve state: the ride status is
        // hidden, the reserve button is shown and the wrong-bill menu item stays visible.
        assertEquals(OrderStatus.Completed, BikeManager.getInstance().getCurOrder().status);
        assertEquals(View.VISIBLE, home.activity.findViewById(R.id.money_incorrect).getVisibility());
        assertFalse(home.top.findViewById(R.id.tv_bike_status).isShown());
        assertTrue(home.top.findViewById(R.id.btn_subscribe).isShown());
    }
}
