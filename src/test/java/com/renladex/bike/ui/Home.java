package com.renladex.bike.ui;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.bratarel.loginlib.Await;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The home screen in tests: the phone at a place, the screen started as Android starts it. */
public final class Home {
    /** Where the stand-in's bikes and stations are. */
    public static final double LAT = 39.9087;
    public static final double LNG = 116.3975;

    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** The phone knows where it is: location allowed, a GPS fix at the point. */
    public static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
    }

    /** Starts the home screen at the stand-in's place and waits for the bikes around it. */
    public static MainActivity open() {
        locateAt(LAT, LNG);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        awaitBikes(activity);
        return activity;
    }

    /** Runs the services the home screen started until the bikes around the phone are on its map. */
    public static void awaitBikes(MainActivity activity) {
        services.clear();
        Await.until(() -> {
            startServices();
            return !markers(activity, com.renladex.bike.model.response.Bike.class).isEmpty();
        });
    }

    /** The phone at the stand-in's place, the bike's marker tapped on the map. */
    public static com.renladex.bike.model.response.Bike pick(MainActivity activity, String id) {
        locateAt(LAT, LNG);
        awaitBikes(activity);
        for (Marker marker : markers(activity, com.renladex.bike.model.response.Bike.class)) {
            if (id.equals(((com.renladex.bike.model.response.Bike) marker.getObject()).id)) {
                activity.mMap.performMarkerClick(marker);
                shadowOf(Looper.getMainLooper()).idle();
                return (com.renladex.bike.model.response.Bike) marker.getObject();
            }
        }
        throw new AssertionError("no marker of bike " + id);
    }

    /** Runs the services the app started, one instance of each, as Android does. */
    public static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    services.put(name, service);
                }
                service.withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The visible markers of the map that stand for things of the type (bikes, stations). */
    public static List<Marker> markers(MainActivity activity, Class<?> type) {
        List<Marker> markers = new ArrayList<>();
        for (Marker marker : activity.mMap.getMapScreenMarkers()) {
            if (type.isInstance(marker.getObject())) {
                markers.add(marker);
            }
        }
        return markers;
    }

    /** A tap on a view with a debounced click listener, and what it posted. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Frames of a view's sliding (as drawing would run them) while time passes. */
    public static void slide(View view, long millis) {
        for (long passed = 0; passed < millis; passed += 16) {
            idleFor(16);
            view.computeScroll();
        }
    }

    /** Lets time pass on the main thread. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
