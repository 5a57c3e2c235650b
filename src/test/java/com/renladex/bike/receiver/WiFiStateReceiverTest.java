/*
 * Sends Wi-Fi state broadcasts through the app's receiver and checks that each becomes a
 * WifiStateChangedEvent on EventBus, carrying the raw state and an enabled flag, in the order
 * sent. Unregistering happens in finally, so a failed send does not leave this test subscribed for
 * later ones.
 */
package com.renladex.bike.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.renladex.bike.event.WifiStateChangedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class WiFiStateReceiverTest {
    private final List<WifiStateChangedEvent> events = new ArrayList<>();

    public void onEvent(WifiStateChangedEvent event) {
        events.add(event);
    }

    @Test
    public void wifiBroadcastThroughManifestReceiverPostsState() {
        EventBus.getDefault().register(this);
        try {
            // An enabled state is expected to give isWifiEnable true and a disabled state false.
            send(WifiManager.WIFI_STATE_ENABLED);
            send(WifiManager.WIFI_STATE_DISABLED);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, events.size());
        assertEquals(WifiManager.WIFI_STATE_ENABLED, events.get(0).wifiState);
        assertTrue(events.get(0).isWifiEnable);
        assertFalse(events.get(1).isWifiEnable);
    }

    /**
     * Idles the main looper after each broadcast so its event is posted before the next one is
     * sent.
     */
    private void send(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
