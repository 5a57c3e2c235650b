/*
 * Drives BikeStationActivity during a ride, through locking at a station and away from one.
 * openDuringRide starts a ride, hands BikeManager the order and opens the screen with stations
 * fetched around a fixed point. It then feeds a location fix by running AMapLocationService by
 * hand, and slideToLock swipes the lock slider. Each test signs in first and ends by returning the
 * bike through RideSteps to where it was before. Results are read from started intents, the latest
 * dialog and the help fragment.
 */
package com.renladex.bike.ui.station;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.renladex.bike.api.Calls;
import com.renladex.bike.R;
import com.renladex.bike.RideSteps;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.request.BikeStation;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.service.AMapLocationService;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.FeedbackActivity;
import com.renladex.bike.ui.Home;
import com.renladex.bike.ui.PortagePayActivity;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.dialog.NoStationDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.navi.RouteNaviActivity;
import com.renladex.bike.webplugin.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BikeStationActivityTest {
    /**
     * The fixed point the station list is fetched around; offsets from it place the rider's fix.
     */
    private static final double LAT = 39.9087, LNG = 116.3975;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The station screen as the home map opens it during a ride, with the rider's fix at the point. */
    private BikeStationActivity openDuringRide(String bikeCode, double latitude, double longitude) {
        // The ride must be under way and known to BikeManager before the screen opens, as it is
        // when the home map opens the screen.
        Order.Item order = RideSteps.startRide(bikeCode, "Time30B");
        BikeManager.getInstance().refresh(order, RideSteps.bike(bikeCode));
        // launchFrom only starts the screen, so the next started intent is built into the activity
        // the test holds.
        BikeStationActivity.launchFrom(app, new ArrayList<>(Calls.await(
                ApiClient.requestGetBikeStations(BikeStation.newInstance(LAT, LNG, null))).data.items));
        BikeStationActivity activity = Robolectric.buildActivity(BikeStationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // Home.locateAt sets the fix. Clicking my location starts AMapLocationService, which
        // Robolectric does not run, so the service is created and given a start command here to
        // deliver the fix.
        Home.locateAt(latitude, longitude);
        activity.findViewById(R.id.ivMapMyLocation).performClick();
        Robolectric.buildService(AMapLocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The info window appears once the screen has picked a station for the fix, and until then
        // there is nothing to lock against.
        Await.until(() -> activity.mMapView.getMap().getInfoWindowMarker() != null);
        return activity;
    }

    /**
     * Swipes the lock slider from x = 1 to its full width in one gesture of down, move and up, all
     * with the same event time.
     */
    private static void slideToLock(View slide) {
        long now = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, slide.getWidth(), 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slide.getWidth(), 1, 0));
    }

    @Test
    public void lockInsideTheStationEndsTheRideThere() {
        RideSteps.signIn();
        Bike before = RideSteps.bike("200001");
        // 0.002 degrees east of the fetched point puts the fix inside the station named below.
        BikeStationActivity activity = openDuringRide("200001", LAT, LNG + 0.002);
        assertEquals("天安门东停车点", activity.tvAddress.getText().toString());

        slideToLock(activity.slideView);
        // The lock is sent in the background, and the screen finishing marks the end of the ride.
        Await.until(activity::isFinishing);

        Intent finish = shadowOf(app).getNextStartedActivity();
        assertEquals(BikeFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The finish screen receives the order id as its ORDERID extra, and the order is read back
        // to check that it ended in the station at the fix's longitude.
        Order.Item order = RideSteps.order(finish.getStringExtra("ORDERID"));
        assertEquals(OrderStatus.Completed, order.status);
        assertEquals(1, order.parkedInStation);
        assertEquals(LNG + 0.002, order.trips.get(0).stopLongitude, 1e-9);
        // The finish screen is set up and destroyed before putBack returns the bike to its earlier
        // state and billing rule.
        Robolectric.buildActivity(BikeFinishActivity.class, finish).setup().destroy();
        RideSteps.putBack(before, "Time30B");
    }

    @Test
    public void aRefusedLockLeadsToItsReport() {
        RideSteps.signIn();
        Bike before = RideSteps.bike("200001");
        // 0.01 degrees south, about 1.1 km, puts the fix outside the stations, so the lock is
        // refused with a dialog.
        BikeStationActivity activity = openDuringRide("200001", LAT - 0.01, LNG);
        slideToLock(activity.slideView);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("未在合法地点停车，请停到停车点内", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // The refusal dialog's extra button leads to the failure report.
        View report = ShadowDialog.getLatestDialog().findViewById(R.id.llloginsdk_other);
        assertTrue(report.isShown());
        report.performClick();
        FeedbackActivity feedback = Screens.next(activity, FeedbackActivity.class);
        RadioGroup reasons = (RadioGroup) feedback.findViewById(R.id.rg_report_reason);
        // The report reasons load asynchronously; this refusal offers two.
        Await.until(() -> reasons.getChildCount() == 2);
        assertEquals("200001", Screens.text(feedback, R.id.tv_bikecode));
        assertEquals("车锁关不上", ((RadioButton) reasons.getChildAt(0)).getText().toString());
        // Locks the bike again where it stood before the ride.
        RideSteps.lock("200001", before.latitude, before.longitude);
    }

    @Test
    public void withNoStationAroundTheFixStillCentresTheMap() {
        RideSteps.signIn();
        Bike before = RideSteps.bike("200001");
        BikeManager.getInstance().refresh(RideSteps.startRide("200001", "Time30B"), RideSteps.bike("200001"));
        // the home screen's 查看停车点 when it has no station
        BikeStationActivity.launchFrom(app, new ArrayList<>());
        BikeStationActivity activity = Robolectric.buildActivity(BikeStationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // With an empty station list, the fix alone decides where the map goes.
        Home.locateAt(LAT + 0.003, LNG + 0.003);
        activity.findViewById(R.id.ivMapMyLocation).performClick();
        Robolectric.buildService(AMapLocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The camera must move to the fix even with no station to pick, and the exact comparison
        // expects the target to be the fix itself.
        Await.until(() -> activity.mMapView.getMap().getCameraPosition().target.latitude == LAT + 0.003);
        // Centring on the fix alone uses zoom 18.
        assertEquals(18, activity.mMapView.getMap().getCameraPosition().zoom, 0);
        RideSteps.lock("200001", before.latitude, before.longitude);
    }

    @Test
    public void withoutAppSettingsTheStationIsReachedAndALockOutOfTheAreaStillOffersThePortage() {
        RideSteps.signIn();
        // the home screen's settings request failed
        AppSettings.getInstance().destroy();
        Bike before = RideSteps.bike("200001");
        BikeStationActivity activity = openDuringRide("200001", LAT, LNG + 0.002);
        // Even without settings, the not-reached tip stays hidden while the fix is at the station.
        assertFalse(activity.mTVNotReachTip.isShown());

        // 0.1 degrees north, about 11 km, moves the fix out of the area, and idling the main
        // looper delivers it before the lock is tried.
        Home.locateAt(LAT + 0.1, LNG);
        shadowOf(Looper.getMainLooper()).idle();
        slideToLock(activity.slideView);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof NoStationDialog);
        // With no settings, the portage is shown as 0.
        assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPortage)).getText().toString());
        RideSteps.lock("200001", before.latitude, before.longitude);
        Calls.await(AppSettings.getInstance().requetAppSettings());
    }

    /**
     * Sends a Wi-Fi state broadcast and idles the main looper so that registered receivers have
     * run before the test looks.
     */
    private void wifiChanged(int state) {
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sideActionsThenALockOutOfTheRideAreaOffersTheWifiRetryAndThePortage() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        RideSteps.signIn();
        Bike before = RideSteps.bike("200002");
        // The fix starts 0.1 degrees north, out of the ride area, so the later lock is refused.
        BikeStationActivity activity = openDuringRide("200002", LAT + 0.1, LNG);
        FragmentManager fragments = activity.getSupportFragmentManager();
        AMap map = activity.mMapView.getMap();
        Marker second = null;
        // Finds the marker whose attached object is the station with id 2; the full class name is
        // needed because a request class also named BikeStation is imported.
        for (Marker marker : map.getMapScreenMarkers()) {
            Object station = marker.getObject();
            if (station instanceof com.renladex.bike.model.response.BikeStation
                    && ((com.renladex.bike.model.response.BikeStation) station).id == 2) second = marker;
        }
        // Clicking the marker selects that station, which then shows in the address line.
        map.performMarkerClick(second);
        assertEquals("王府井停车点", activity.tvAddress.getText().toString());
        activity.findViewById(R.id.ivMapNaviMode).performClick();
        Intent navi = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteNaviActivity.class.getName(), navi.getComponent().getClassName());
        // The navigation's extra_end is the selected marker's position.
        assertEquals(second.getPosition(), navi.getParcelableExtra("extra_end"));
        activity.mIVHowToPark.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The bar's right view opens HelpDialogFragment, and idling lets the fragment transaction
        // run before the fragment is found by tag and dismissed.
        activity.navigationBar.getRightView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) fragments.findFragmentByTag("HelpDialogFragment")).dismiss();

        slideToLock(activity.slideView);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof NoStationDialog);
        NoStationDialog dialog = (NoStationDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_bike_station_out_of_area_title), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // Outside the ride area, the portage shown ends in 20.
        assertTrue(((TextView) dialog.findViewById(R.id.tvPortage)).getText().toString().endsWith("20"));

        // Wi-Fi is off: the retry waits in the help dialog until Wi-Fi is on
        dialog.findViewById(R.id.tvOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tvOk opens the help fragment again, and its button bt is the retry.
        View retry = ((DialogFragment) fragments.findFragmentByTag("HelpDialogFragment")).getView().findViewById(R.id.bt);
        wifiChanged(WifiManager.WIFI_STATE_DISABLED);
        assertFalse(retry.isEnabled());
        wifiChanged(WifiManager.WIFI_STATE_ENABLED);
        assertTrue(retry.isEnabled());
        retry.performClick();
        // A retry makes a new lock attempt that brings up a fresh NoStationDialog, told apart from
        // the first one by identity.
        Await.until(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof NoStationDialog);

        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        // Cancel leads to paying the portage, flagged as out of the ride area.
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PortagePayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("extra_is_out_of_ride_area", false));
        RideSteps.lock("200002", before.latitude, before.longitude);
    }
}
