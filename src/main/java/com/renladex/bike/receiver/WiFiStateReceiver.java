package com.renladex.bike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edog.ELibrary;

/**
 * BroadcastReceiver whose onReceive is called by the system for each matching broadcast.
 */
public class WiFiStateReceiver extends BroadcastReceiver {
  static {
    ELibrary.getLibrary().i1("MjE3");
  }

  /**
   * onReceive runs on the main thread, so work placed here must stay short.
   */
  @Override public void onReceive(Context context, Intent intent) {
  }
}
