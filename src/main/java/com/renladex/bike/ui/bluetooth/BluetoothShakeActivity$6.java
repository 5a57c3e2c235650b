package com.renladex.bike.ui.bluetooth;

import android.view.View;

import com.edog.ELibrary;

/**
 * Runnable that findDevice posts to llShake each time a result list arrives; it keeps the activity
 * it was made for.
 */
class BluetoothShakeActivity$6 implements Runnable {
  static {
    ELibrary.getLibrary().i1("NjI5");
  }

  final BluetoothShakeActivity activity;

  BluetoothShakeActivity$6(BluetoothShakeActivity activity) {
    this.activity = activity;
  }

  public void run() {
    // A search has answered: the shake help link shows from now on.
    activity.shakeNoneResponse.setVisibility(View.VISIBLE);
  }
}
