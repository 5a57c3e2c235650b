package com.renladex.bike.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.map.AMapLocationChangedEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.Home;
import com.renladex.bike.ui.home.BikeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AMapLocationServiceTest {
    private static final String MOBILE = "13900000066";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent between register and unregister; the test reads only its first entry.
     */
    private final List<AMapLocationChangedEvent> events = new ArrayList<>();
    private StandInServer server;
    private String sessionId;

    /**
     * Found by EventBus through its onEvent name and parameter type, so it must stay public with
     * this signature.
     */
    public void onEvent(AMapLocationChangedEvent event) {
        events.add(event);
    }

    @Test
    public void rideTrackIsUploadedFromLocationFixes() throws Exception {
        server = StandInServer.shared();
        // The same session id is saved in the login library and put on every direct call, so the
        // app and the test act as one member.
        sessionId = server.newSession(MOBILE).id;
        LoginLibrary.getInstance().saveSession(sessionId, MOBILE, false);
        // The order is created directly on the server as already Confirmed; its first trip gives
        // the unlock point.
        JsonObject order = call("POST", "/me/orders", "{\"bikeCode\":\"200002\",\"status\":\"Confirmed\"}");
        long bikeId = order.get("bikeId").getAsLong();
        JsonObject trip = order.getAsJsonArray("trips").get(0).getAsJsonObject();
        double startLatitude = trip.get("startLatitude").getAsDouble();

        // The rider is 0.002° (about 222 m) north of where the bike was unlocked.
        Home.locateAt(startLatitude + 0.002, trip.get("startLongitude").getAsDouble());

        // The app takes up the ride on its bike, as the home screen does.
        Order.Item riding = new Order.Item();
        riding.id = order.get("id").getAsInt();
        riding.status = OrderStatus.Confirmed;
        Bike bike = new Bike();
        bike.id = String.valueOf(bikeId);
        // Refreshing with a confirmed order and its bike is what asks for the location service;
        // the assertion below fails if no service was started.
        BikeManager.getInstance().refresh(riding, bike);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        EventBus.getDefault().register(this);
        ServiceController<AMapLocationService> service = Robolectric.buildService(AMapLocationService.class, started)
                .create().startCommand(0, 1);
        // Polls the captured log until the upload line shows, so the fix has reached the server
        // before the service is stopped.
        Await.until(this::uploaded);
        EventBus.getDefault().unregister(this);
        // The first location event carries the simulated fix, not the unlock point.
        assertEquals(startLatitude + 0.002, events.get(0).aMapLocation.getLatitude(), 1e-9);

        // The ride over, the app stops the upload.
        BikeManager.getInstance().refresh(null, null);
        // The second refresh starts the service again with a new intent; startId 2 follows the
        // first start's 1, and destroy ends it.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2).destroy();
        // Locked where it was unlocked: the ride's length is there and back through the uploaded point.
        call("POST", "/bikeCommands", "{\"bikeId\":\"" + bikeId + "\",\"code\":\"Lock\",\"isForced\":true}");
        JsonObject ride = call("GET", "/me/orders", null).getAsJsonArray("items").get(0).getAsJsonObject();
        int distance = ride.getAsJsonArray("trips").get(0).getAsJsonObject().get("distance").getAsInt();
        // 0.002° of latitude is about 222.4 m, out to the uploaded point and back to the lock
        // point: 2 × 222.4 ≈ 445 m, with 3 m allowed for rounding.
        assertEquals(445, distance, 3);
    }

    /**
     * True once any entry under the LoginLib tag reads exactly "track uploaded".
     */
    private boolean uploaded() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoginLib")) {
            if ("track uploaded".equals(item.msg)) return true;
        }
        return false;
    }

    /**
     * Sends to the bike API prefix with the session id as query; a body is written only when one
     * is given, so GET sends none. It returns the reply's "data" object, and an error status makes
     * getInputStream throw IOException.
     */
    private JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + StandInServer.BIKE + path
                + "?sessionId=" + sessionId).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
