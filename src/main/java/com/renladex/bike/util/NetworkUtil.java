/*
 * Reports whether the device's Wi-Fi radio is switched on, not whether it is connected; a missing
 * WifiManager counts as off.
 */
package com.renladex.bike.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
