/*
 * Checks the ride summary screen after finished rides. summary launches BikeFinishActivity from
 * the intent that launchForm records, and waits until the price text has loaded so that each test
 * reads filled-in views. One test ends a ride about 0.01° north of LAT and checks the totals, the
 * reward dialog and the buttons for the fine appeal and the photo. The other shares the trip
 * through ShareDialog and checks the intent to WXEntryActivity, the share_failure toast and the
 * credit points.
 */
package com.renladex.bike.ui.bike;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.api.Calls;
import com.renladex.bike.R;
import com.renladex.bike.RideSteps;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.dialog.RewardingDialogFragment;
import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BikeFinishActivityTest {
    /**
     * The start coordinates; each ride's end point is given as an offset from these.
     */
    private static final double LAT = 39.9087, LNG = 116.3975;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The summary of a ride on the reward bike, locked by force 0.01° north of where it stood. */
    private ActivityController<BikeFinishActivity> summary(Order.Item order) {
        BikeFinishActivity.launchForm(app, String.valueOf(order.id), order.rewardingRidingId);
        ActivityController<BikeFinishActivity> controller = Robolectric.buildActivity(BikeFinishActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The summary fills in after a load, so an empty price text means the data has not arrived
        // yet.
        Await.until(() -> controller.get().tvDisplayPrice.getText().length() > 0);
        return controller;
    }

    @Test
    public void summaryShowsTheRideItsRewardAndOpensItsButtons() {
        RideSteps.signIn();
        // The ride ends about 0.01° north of LAT; the fine that tvMistakePark appeals further down
        // comes with this ride.
        Order.Item order = RideSteps.finishedRide("100001", "Time30", LAT + 0.0101, LNG + 0.0001);
        // Loads the current reward into BikeManager and waits for it before the summary opens.
        BikeManager.getInstance().refreshCurRewarding(order.rewardingRidingId);
        Await.until(() -> BikeManager.getInstance().getCurRewarding() != null);
        ActivityController<BikeFinishActivity> controller = summary(order);
        BikeFinishActivity activity = controller.get();

        assertEquals("实付1元", activity.tvDisplayPrice.getText().toString());
        assertEquals("骑行1分钟", activity.tvBikeTime.getText().toString());
        assertEquals("1.11公里", activity.tvBikeDistance.getText().toString());
        assertEquals(app.getString(R.string.single_bike_finish), activity.tvOrderName.getText().toString());
        // The reward dialog is looked up by its tag; its middle field shows a reward of 1.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("RewardingDialogFragment") != null);
        RewardingDialogFragment reward = (RewardingDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RewardingDialogFragment");
        assertEquals("1", ((TextView) reward.getView().findViewById(R.id.tvRewardedMiddle)).getText().toString());
        reward.dismiss();

        // The mistake-park button starts ApplyDrawbackActivity with the order's fine id and a fine
        // amount of 5.0. The defaults of 0 make a missing extra fail the check.
        assertEquals(View.VISIBLE, activity.tvMistakePark.getVisibility());
        activity.tvMistakePark.performClick();
        Intent appeal = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplyDrawbackActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals(order.fineId, appeal.getLongExtra("extra_fine_id", 0));
        assertEquals(5.0, appeal.getDoubleExtra("extra_fine_amount", 0), 1e-9);
        // take_photo starts a screen that carries the order id as the orderId string extra.
        activity.findViewById(R.id.take_photo).performClick();
        assertEquals(String.valueOf(order.id), shadowOf(app).getNextStartedActivity().getStringExtra("orderId"));
        controller.destroy();
    }

    @Test
    public void sharingTheTripRecordsItAndReportsWeChatsAnswer() {
        RideSteps.signIn();
        Order.Item order = RideSteps.finishedRide("100001", "Time30", LAT + 0.0001, LNG + 0.0001);
        ActivityController<BikeFinishActivity> controller = summary(order);
        BikeFinishActivity activity = controller.get();

        // Share adds a ShareDialog fragment; the test waits for it before pressing its wechat
        // button.
        activity.share.performClick();
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("ShareDialog") != null);
        ((ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("ShareDialog")).getView().findViewById(R.id.wechat).performClick();
        // The test waits for the started intent, which must target WXEntryActivity. Building that
        // activity from the intent ends in the share_failure toast.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        Await.until(() -> app.getString(R.string.share_failure).equals(Screens.toast()));
        // After the share, the user's credit points are read back from the server as "101".
        UserInfoResponse me = Calls.await(ApiClient.getUserInfo());
        assertEquals("101", me.data.creditPoint);
        controller.destroy();
    }
}
