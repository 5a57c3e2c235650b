/*
 * Exercises the map helpers. LocationProvider turns a platform location fix into the app-wide
 * LocationInfo and an AMapLocationChangedEvent, and AMapServicesClient's walk, ride and
 * reverse-geocode observables each give one result. BikeStationWalkRouteOverlay draws a walk path,
 * centres the camera on it and takes it away again, and AMapSensorEventHelper turns a marker from
 * orientation readings. Only the location test registers this object on EventBus; the other two
 * build their own map or sensor set-up.
 */
package com.renladex.bike.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.renladex.bike.MainApplication;
import com.renladex.bike.map.overlay.BikeStationWalkRouteOverlay;
import com.renladex.bike.model.response.Bike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MapHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<AMapLocation> posted = new ArrayList<>();

    /**
     * Collects the location of each event posted while the test is registered.
     */
    public void onEvent(AMapLocationChangedEvent event) {
        posted.add(event.aMapLocation);
    }

    @Test
    public void locationFixBecomesAppLocationAndEvent() {
        // Sets up the platform state the provider reads: both location permissions, an enabled GPS
        // provider and one simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        // The test is registered only between start and destroy, so only events from this one
        // provider are counted.
        EventBus.getDefault().register(this);
        LocationProvider provider = new LocationProvider(app);
        provider.startLocation();
        // Idling delivers the fix before destroy, which is why exactly one event is expected.
        shadowOf(Looper.getMainLooper()).idle();
        provider.destroy();
        EventBus.getDefault().unregister(this);

        assertEquals(1, posted.size());
        assertEquals(31.2304, posted.get(0).getLatitude(), 1e-9);
        LocationInfo appLocation = MainApplication.getApplication().getAppLocation();
        assertEquals(31.2304, appLocation.getLatitude(), 1e-9);
        assertEquals(121.4737, appLocation.getLongitude(), 1e-9);
    }

    @Test
    public void walkRouteIsDrawnAndAddressFormatted() {
        LatLng start = new LatLng(31.2300, 121.4700);
        LatLng end = new LatLng(31.2400, 121.4700);
        // toBlocking().single() waits for the observable and fails unless it emits exactly one
        // result.
        WalkRouteResult result = AMapServicesClient.calculateWalkRouteObservable(start, end).toBlocking().single();
        WalkPath path = result.getPaths().get(0);
        // 0.01 degree of latitude is 1112 m.
        assertEquals(1112, path.getDistance(), 1);
        // The ride route between the same two points is expected to have the same 1112 m length,
        // within 1 m.
        assertEquals(1112, AMapServicesClient.calculateRideRouteObservable(start, end).toBlocking().single()
                .getPaths().get(0).getDistance(), 1);
        // The address is expected to give latitude first, then longitude, each with five decimals
        // and a degree sign.
        assertEquals("北纬31.23000° 东经121.47000°",
                AMapServicesClient.regeocodeAddressFromLocationObservable(start).toBlocking().single().getFormatAddress());

        AMap map = new MapView(app).getMap();
        BikeStationWalkRouteOverlay overlay = new BikeStationWalkRouteOverlay(app, map, path,
                result.getStartPos(), result.getTargetPos());
        overlay.addToMap();
        // addToMap adds three overlays, the first of which is the route polyline running from
        // start to end.
        assertEquals(3, map.getOverlays().size());
        Polyline line = (Polyline) map.getOverlays().get(0);
        assertEquals(start, line.getPoints().get(0));
        assertEquals(end, line.getPoints().get(line.getPoints().size() - 1));
        // The camera is centred halfway along the route: (31.2300 + 31.2400) / 2 = 31.235.
        overlay.zoomToSpan();
        assertEquals(31.235, map.getCameraPosition().target.latitude, 1e-9);
        overlay.removeFromMap();
        // removeFromMap is expected to take away every overlay that addToMap added.
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void compassTurnsTheLocationMarker() {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
        // The orientation sensor has to be added to the shadow manager, or getDefaultSensor would
        // have none to give.
        shadowSensorManager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        Marker marker = new MapView(app).getMap().addMarker(new MarkerOptions().position(new LatLng(31.23, 121.47)));

        AMapSensorEventHelper helper = new AMapSensorEventHelper(app);
        helper.registerSensorListener();
        helper.setCurrentMarker(marker);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The first value of an orientation reading is the azimuth, here 90 degrees.
        SensorEvent event = SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                new float[] {90, 0, 0}).build();
        shadowSensorManager.sendSensorEventToListeners(event);
        helper.unRegisterSensorListener();

        // A 90 degree azimuth is expected to turn the marker to 360 − 90 = 270 degrees, within
        // 0.01.
        assertEquals(270, marker.getRotateAngle(), 0.01);
        assertNotNull(marker.getPosition());
    }
}
