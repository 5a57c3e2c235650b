/*
 * Relays system Wi-Fi state broadcasts onto the default EventBus as a WifiStateChangedEvent that
 * carries the new WifiManager state.
 */
package com.renladex.bike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.edog.ELibrary;
import com.renladex.bike.event.WifiStateChangedEvent;

import de.greenrobot.event.EventBus;

public class WiFiStateReceiver extends BroadcastReceiver {
  static {
    ELibrary.getLibrary().i1("MjE3");
  }

  @Override public void onReceive(Context context, Intent intent) {
    // Any other action is ignored.
    if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
      // If the extra is missing, the state posted is WIFI_STATE_UNKNOWN.
      int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
      EventBus.getDefault().post(new WifiStateChangedEvent(wifiState));
    }
  }
}
