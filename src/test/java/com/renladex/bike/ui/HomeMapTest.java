package com.renladex.bike.ui;

import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.BikeStation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.ui.Home.LAT;
import static com.renladex.bike.ui.Home.LNG;
import static com.renladex.bike.ui.Home.markers;
import static com.renladex.bike.ui.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home map: the rider's place, the bikes or stations around the map's centre, the address of
 * the centre after a drag, back to the rider, the riding area.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {

    @Test
    public void mapShowsWhatIsAroundTheRiderAndWhereTheCentreIs() {
        MainActivity activity = Home.open();
        // The rider's place and the camera's centre come from the simulated GPS fix.
        assertEquals(LAT, activity.getMyLatLng().latitude, 1e-9);
        assertEquals(LNG, activity.getMyLatLng().longitude, 1e-9);
        assertEquals(LAT, activity.mMap.getCameraPosition().target.latitude, 1e-9);
        // Kept so the bike markers can be counted again after returning to the rider.
        int around = markers(activity, Bike.class).size();
        TextView address = (TextView) activity.findViewById(R.id.tvCenterAddress);
        // The address shows coordinates to five decimals: 39.9087 becomes 39.90870.
        Await.until(() -> address.getText().toString().equals("北纬39.90870° 东经116.39750°"));

        // Dragged 2 km north: no bike is near the new centre, whose address shows.
        activity.mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LAT + 0.02, LNG)));
        Await.until(() -> markers(activity, Bike.class).isEmpty()
                && address.getText().toString().equals("北纬39.92870° 东经116.39750°"));

        // The button centres the camera on the rider again, and the same number of bikes comes
        // back.
        tap(activity.findViewById(R.id.btn_map_my_location));
        assertEquals(LAT, activity.mMap.getCameraPosition().target.latitude, 1e-9);
        Await.until(() -> markers(activity, Bike.class).size() == around);

        // The station tab shows the two stations and removes every bike marker.
        tap(activity.mRBStation);
        Await.until(() -> markers(activity, BikeStation.class).size() == 2);
        assertTrue(markers(activity, Bike.class).isEmpty());
        assertEquals("天安门东停车点", markers(activity, BikeStation.class).get(0).getTitle());

        tap(activity.findViewById(R.id.btn_ride_area));
        Await.until(() -> activity.mMap.getOverlays().stream().anyMatch(o -> o instanceof Polygon && ((Polygon) o).isVisible()));
        Polygon area = (Polygon) activity.mMap.getOverlays().stream().filter(o -> o instanceof Polygon).findFirst().get();
        assertTrue(area.contains(new LatLng(LAT, LNG)));
        // A second tap hides the same polygon.
        tap(activity.findViewById(R.id.btn_ride_area));
        assertTrue(!area.isVisible());
    }
}
