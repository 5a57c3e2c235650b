/*
 * Click handler for a Bluetooth row's unlock button: it keeps the listener and device from bind
 * time and forwards both, with the clicked view, to BluetoothAdapter.ViewHolder.onConnectClick,
 * which ignores a null listener.
 */
package com.renladex.bike.ui.adapter;

import android.view.View;

import com.renladex.bike.model.LLBluetoothDevice;
import com.edog.ELibrary;

final class ConnectOnClickListener implements View.OnClickListener {
  private final BluetoothAdapter.ConnetClickListener listener;
  private final LLBluetoothDevice device;

  static {
    ELibrary.getLibrary().i1("NTQ3");
  }

  private ConnectOnClickListener(BluetoothAdapter.ConnetClickListener listener, LLBluetoothDevice device) {
    this.listener = listener;
    this.device = device;
  }

  /**
   * Used by ViewHolder.bindData, so each bind creates a fresh handler for that row's device.
   */
  public static View.OnClickListener create(BluetoothAdapter.ConnetClickListener listener, LLBluetoothDevice device) {
    return new ConnectOnClickListener(listener, device);
  }

  @Override
  public void onClick(View view) {
    BluetoothAdapter.ViewHolder.onConnectClick(listener, device, view);
  }
}
