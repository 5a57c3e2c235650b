/*
 * Drives the order history into the trip and route screens under Robolectric. A member is set up,
 * the order list is built and its rows are clicked, and each next activity is taken from the one
 * that started it with Screens.next. An order item with two trips opens a trip list whose rows
 * each lead to a route page. An item with one trip goes straight from its detail to the route
 * page. Each route page is checked by the URL its WebView last loaded.
 */
package com.renladex.bike.ui.user;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.bratarel.loginlib.LoginLibrary;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.OrderListActivity;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.ui.bike.RouteDetailActivity;
import com.renladex.bike.ui.order.OrderAdapter;
import com.renladex.bike.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.ui.order.OrderScreens.HISTORY_RIDER;
import static com.renladex.bike.ui.order.OrderScreens.list;
import static com.renladex.bike.ui.order.OrderScreens.row;
import static com.renladex.bike.ui.order.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JourneyActivityTest {

    @Test
    public void severalTripsListedEachOpeningItsRouteAndOneTripOpensItsRouteDirectly() {
        // HISTORY_RIDER is the member whose history holds the two-trip item at row 1 and the
        // one-trip item at row 0 used below.
        Screens.member(HISTORY_RIDER);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = list(orders, 2);
        // The item is read from the adapter before clicking, so its trip ids can later be compared
        // with the route the page loads.
        Order.Item pack = ((OrderAdapter) list.getAdapter()).getItem(1);

        row(list, 1).performClick();
        OrderDetailActivity detail = Screens.next(orders, OrderDetailActivity.class);
        detail.findViewById(R.id.tv_tripdetail).performClick();
        JourneyActivity journey = Screens.next(detail, JourneyActivity.class);
        RecyclerView trips = list(journey, 2);
        // Two rows show that the item at row 1 holds a package of two trips, each listed with its
        // own duration and distance.
        assertEquals(2, trips.getAdapter().getItemCount());
        assertEquals("套餐骑行 车辆编号：200001 30分钟 骑行时长 1200米 骑行距离 ", texts(row(trips, 0)));
        assertEquals("套餐骑行 车辆编号：200001 60分钟 骑行时长 800米 骑行距离 ", texts(row(trips, 1)));
        row(trips, 1).performClick();
        // Clicking row 1 must open the route of the second trip, pack.trips.get(1), not the first.
        assertRoute(Screens.next(journey, RouteDetailActivity.class), pack.trips.get(1).id);

        Order.Item single = ((OrderAdapter) list.getAdapter()).getItem(0);
        row(list, 0).performClick();
        OrderDetailActivity singleDetail = Screens.next(orders, OrderDetailActivity.class);
        singleDetail.findViewById(R.id.tv_tripdetail).performClick();
        // For the one-trip item the trip-detail link skips the trip list and opens the route of
        // trips.get(0) directly.
        assertRoute(Screens.next(singleDetail, RouteDetailActivity.class), single.trips.get(0).id);
    }

    /**
     * The expected URL is built by ApiClient.getTripUrl from the trip id as a string and the
     * current session id, so it only matches if the page was loaded for this trip under the
     * signed-in session.
     */
    private static void assertRoute(RouteDetailActivity route, int tripId) {
        WebView page = (WebView) route.findViewById(R.id.webView);
        assertEquals(ApiClient.getTripUrl(tripId + "", LoginLibrary.getInstance().getSessionId()), shadowOf(page).getLastLoadedUrl());
    }
}
