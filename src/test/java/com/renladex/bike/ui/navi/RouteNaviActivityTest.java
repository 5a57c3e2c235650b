/*
 * Opens RouteNaviActivity through its launchFrom intent with the rider's point and a station, then
 * checks the drawn walking route and the compass intro. launchFrom only starts the activity, so
 * the test takes the started intent from the application shadow and builds the activity from it.
 * The route must run from the rider to the station, and the camera must centre between them.
 */
package com.renladex.bike.ui.navi;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.bratarel.loginlib.Await;
import com.renladex.bike.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteNaviActivityTest {

    @Test
    public void walkingRouteToTheStationIsDrawn() {
        LatLng me = new LatLng(39.9087, 116.3975);
        LatLng station = new LatLng(39.9087, 116.3995);
        RouteNaviActivity.launchFrom(RuntimeEnvironment.getApplication(), me, station);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RouteNaviActivity activity = Robolectric.buildActivity(RouteNaviActivity.class, intent).setup().get();

        AMap map = activity.mAMapNaviView.getMap();
        // The route overlay is added after setup, so the test waits for it before reading overlay
        // 0.
        Await.until(() -> !map.getOverlays().isEmpty());
        Polyline route = (Polyline) map.getOverlays().get(0);
        assertEquals(me, route.getPoints().get(0));
        assertEquals(station, route.getPoints().get(route.getPoints().size() - 1));
        // Both points share a latitude, so the centre longitude is (116.3975 + 116.3995) / 2 =
        // 116.3985.
        assertEquals(116.3985, map.getCameraPosition().target.longitude, 1e-9);

        View intro = activity.findViewById(R.id.navi_compass_intro_layout);
        // Clicking the intro hides it, and the compass button below brings it back.
        intro.performClick();
        assertEquals(View.GONE, intro.getVisibility());
        activity.ivNaviCompass.performClick();
        assertEquals(View.VISIBLE, intro.getVisibility());
    }
}
