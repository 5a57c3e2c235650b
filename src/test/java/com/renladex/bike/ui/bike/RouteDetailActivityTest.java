/*
 * Opens the trip detail screen for a trip of a member with completed orders, and checks that its
 * web view loads the trip URL for that trip and the current session. share opens ShareDialog from
 * the navigation bar and presses the wechat button. It waits for either a started activity or a
 * toast, so a successful share and a failed one both end the wait. A known trip sends an intent to
 * WXEntryActivity and brings the credit points to 101; trip id 0 gives a failure toast and no
 * intent.
 */
package com.renladex.bike.ui.bike;

import android.content.Intent;
import android.webkit.WebView;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.ui.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.ui.order.OrderScreens.HISTORY_RIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteDetailActivityTest {

    @Test
    public void theTripsPageAndItsShareCountedOnTheServerThenSentToWechat() {
        Screens.member(HISTORY_RIDER);
        Order completed = new Order();
        completed.status = OrderStatus.Completed;
        // Takes the second trip of the second completed order, so this member must have at least
        // two completed orders, and that order at least two trips.
        String tripId = Calls.await(ApiClient.requestGetOrder(this, completed)).data.items.get(1).trips.get(1).id + "";

        RouteDetailActivity route = Screens.open(RouteDetailActivity.class, c -> RouteDetailActivity.launchForm(c, tripId, "1"));
        // The loaded URL must equal getTripUrl built from this trip and the session id currently
        // held by LoginLibrary.
        assertEquals(ApiClient.getTripUrl(tripId, LoginLibrary.getInstance().getSessionId()),
                shadowOf((WebView) route.findViewById(R.id.webView)).getLastLoadedUrl());
        share(route);
        Intent wechat = shadowOf(route).getNextStartedActivity();
        assertEquals("com.renladex.bike.wxapi.WXEntryActivity", wechat.getComponent().getClassName());
        assertEquals("101", Calls.await(ApiClient.getUserInfo()).data.creditPoint);

        // A trip the server does not know: nothing is sent.
        RouteDetailActivity unknown = Screens.open(RouteDetailActivity.class, c -> RouteDetailActivity.launchForm(c, "0", "1"));
        share(unknown);
        assertEquals("分享失败", Screens.toast());
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    private static void share(RouteDetailActivity route) {
        route.getNavigationBar().getRightView().performClick();
        // The dialog fragment is added asynchronously and its view exists only once it has been
        // created, hence the two separate waits.
        Await.until(() -> route.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getSimpleName()) != null);
        ShareDialog dialog = (ShareDialog) route.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getSimpleName());
        Await.until(() -> dialog.getView() != null);
        dialog.getView().findViewById(R.id.wechat).performClick();
        // Either outcome ends the wait, so the same helper serves both the known trip and the
        // unknown one.
        Await.until(() -> shadowOf(route).peekNextStartedActivity() != null || Screens.toast() != null);
    }
}
