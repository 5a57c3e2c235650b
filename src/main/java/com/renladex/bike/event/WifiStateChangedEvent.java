/*
 * Event carrying a Wi-Fi state value along with an enabled flag computed from it.
 */
package com.renladex.bike.event;

import android.net.wifi.WifiManager;

/**
 * wifiState is a WifiManager.WIFI_STATE_* value.
 */
public class WifiStateChangedEvent {
    public final int wifiState;
    public final boolean isWifiEnable;

    public WifiStateChangedEvent(int wifiState) {
        this.wifiState = wifiState;
        // Only WIFI_STATE_ENABLED counts; ENABLING and every other state give false.
        this.isWifiEnable = wifiState == WifiManager.WIFI_STATE_ENABLED;
    }
}
