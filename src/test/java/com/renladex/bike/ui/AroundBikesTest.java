package com.renladex.bike.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bratarel.loginlib.Await;
import com.renladex.bike.api.Calls;
import com.renladex.bike.R;
import com.renladex.bike.RideSteps;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.BikeStation;
import com.renladex.bike.ui.dialog.AroundBikesDialogFragment;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.station.BikeStationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.renladex.bike.ui.Home.LAT;
import static com.renladex.bike.ui.Home.LNG;
import static com.renladex.bike.ui.Home.markers;
import static com.renladex.bike.ui.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bikes around a picked bike, nearest to the rider first, and the recommended station: shown
 * on the map, or during a ride the parking screen with the stations around.
 */
@RunWith(RobolectricTestRunner.class)
public class AroundBikesTest {

    /**
     * Reads the bike code shown in the top bar for the picked bike.
     */
    private static String pickedCode(MainActivity activity) {
        return ((TextView) activity.mTopUseBikeView.findViewById(R.id.tv_bike_code)).getText().toString();
    }

    @Test
    public void aroundBikesNearestFirstAndTheRecommendedStation() {
        MainActivity activity = Home.open();
        List<Bike> bikes = new ArrayList<>();
        for (Marker marker : markers(activity, Bike.class)) {
            bikes.add((Bike) marker.getObject());
        }
        LatLng me = new LatLng(LAT, LNG);
        // The same straight-line distance the map library uses, from the rider's fixed point to
        // each marker's bike.
        bikes.sort(Comparator.comparingDouble(b -> AMapUtils.calculateLineDistance(me, new LatLng(b.latitude, b.longitude))));
        for (Marker marker : markers(activity, Bike.class)) {
            // Picks the first marker whose bike is not a rewarding bike.
            if (!((Bike) marker.getObject()).isRewardingBike()) {
                activity.mMap.performMarkerClick(marker);
                break;
            }
        }
        assertTrue(activity.mTopUseBikeView.isShown());
        assertEquals(activity.mSelectedBike.code, pickedCode(activity));

        // The tap opens the dialog, which is then found by its fragment tag.
        tap(activity.mTopUseBikeView.findViewById(R.id.rlAroundBikes));
        AroundBikesDialogFragment dialog = (AroundBikesDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AroundBikesDialogFragment");
        ViewGroup rows = (ViewGroup) dialog.getView().findViewById(R.id.llContainer);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            codes.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvBikeCode)).getText().toString());
        }
        List<String> nearestFirst = new ArrayList<>();
        for (Bike bike : bikes) {
            nearestFirst.add(bike.code);
        }
        // Every visible bike marker appears as a row, in nearest-first order.
        assertEquals(nearestFirst, codes);
        // Tapping the second row makes that bike the picked one in the top bar.
        tap(rows.getChildAt(1));
        assertEquals(codes.get(1), pickedCode(activity));

        tap(activity.findViewById(R.id.iv_map_recommended_bike_station));
        // Waits for both station markers; the camera then centres on the recommended station,
        // 0.002° east of the rider, with its info window open.
        Await.until(() -> markers(activity, BikeStation.class).size() == 2);
        assertTrue(activity.mRBStation.isChecked());
        assertEquals(LNG + 0.002, activity.mMap.getCameraPosition().target.longitude, 1e-9);
        assertEquals("天安门东停车点", activity.mMap.getInfoWindowMarker().getTitle());
    }

    @Test
    public void duringARideTheRecommendedStationOpensTheParkingScreen() {
        RideSteps.signIn();
        Bike ridden = RideSteps.bike("200002");
        RideSteps.startRide("200002", "Time30B");
        MainActivity activity = Home.open();
        // The ride must be known on the home screen as a confirmed order on bike 200002 before the
        // button behaves differently.
        Await.until(() -> BikeManager.getInstance().getCurOrder() != null
                && BikeManager.getInstance().getCurOrder().status == OrderStatus.Confirmed);
        assertEquals("200002", BikeManager.getInstance().getCurBike().code);

        tap(activity.findViewById(R.id.iv_map_recommended_bike_station));
        // During the ride the button starts the parking screen with both stations in its extras.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent parking = shadowOf(activity).getNextStartedActivity();
        assertEquals(BikeStationActivity.class.getName(), parking.getComponent().getClassName());
        assertEquals(2, parking.getParcelableArrayListExtra("bike_stations").size());
        // The ride ends where the bike stood, in a station, leaving it to the other tests.
        Calls.await(ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Lock)
                .bikeCode("200002").stationId(1).latitude(ridden.latitude).longitude(ridden.longitude).build()));
    }
}
