/*
 * Shows found Bluetooth devices in a frameless dialog, or an animated "searching" hint while there
 * is no list yet. showDialog puts the devices in the arguments and keeps the connect and dismiss
 * listeners in fields. onCreateView then builds the adapter from the arguments and hands it the
 * connect listener. When a search result arrives, addDevices stops the hint and passes the new
 * list to the adapter. The hint reposts itself on tvFinding every 400 ms until hideFinding removes
 * it. addDevices and getDevices both use the adapter, so they need onCreateView to have run first.
 */
package com.renladex.bike.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.ui.adapter.BluetoothAdapter;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceDialog extends OnDismissDialogFragment {
  static {
    ELibrary.getLibrary().i1("NjUw");
  }

  /**
   * Number of hint frames. count % MAXCOUT picks frame 0, 1 or 2, which adds one, two or three
   * dots.
   */
  private static final int MAXCOUT = 3;
  @BindView(R.id.rv_device)
  RecyclerView rvDevice;
  @BindView(R.id.tv_finding)
  TextView tvFinding;
  private BluetoothAdapter adapter;
  /**
   * Tick counter for the hint animation. Only its remainder modulo MAXCOUT is used.
   */
  private int count = 0;

  /**
   * The devices go into the arguments bundle, so they survive recreation. The two listeners are
   * held only in fields of this instance, so a dialog the system re-creates closes (onCreate).
   */
  public static BluetoothDeviceDialog showDialog(FragmentManager fragmentManager,
                                                 ArrayList<LLBluetoothDevice> devices,
                                                 BluetoothAdapter.ConnetClickListener connetListener,
                                                 DialogInterface.OnDismissListener dismissListener) {
    BluetoothDeviceDialog bluetoothDeviceDialog = new BluetoothDeviceDialog();
    Bundle args = new Bundle();
    args.putParcelableArrayList("devices", devices);
    bluetoothDeviceDialog.setArguments(args);
    bluetoothDeviceDialog.setConnectListener(connetListener);
    bluetoothDeviceDialog.setOnDismissListener(dismissListener);
    bluetoothDeviceDialog.show(fragmentManager, "blue");
    return bluetoothDeviceDialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, R.style.Bluetooth_dialog);
    // Re-created by the system (the screen's onStop could not close it once its state was
    // saved): its listeners and the search that fed it stayed with the screen it came from.
    if (savedInstanceState != null) {
      dismiss();
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_device_layout, container, false);
    ButterKnife.bind(this, view);
    // The list may be null when the caller passed null to showDialog. That null is what switches
    // the dialog to the searching hint below.
    ArrayList<LLBluetoothDevice> devices = getArguments().getParcelableArrayList("devices");
    rvDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new BluetoothAdapter(getActivity());
    adapter.reset(devices);
    // On a re-created instance this field is null, but onCreate has already dismissed that
    // instance.
    adapter.setConnetClickListener(connectListener);
    rvDevice.setAdapter(adapter);
    // Without devices yet, the search is still running.
    if (devices == null) {
      showFinding();
    }
    return view;
  }

  public void setConnectListener(BluetoothAdapter.ConnetClickListener listener) {
    this.connectListener = listener;
  }

  private BluetoothAdapter.ConnetClickListener connectListener;
  
  /**
   * Called by the owner when the search yields results. It needs the adapter and tvFinding that
   * onCreateView sets up, so it fails if called before the view exists.
   */
  public void addDevices(List<LLBluetoothDevice> devices) {
    hideFinding();
    adapter.reset(devices);
  }

  // Animates the trailing dots of the "searching" hint
  private Runnable animRunnable = new Runnable() {

    @Override
    public void run() {
      count++;
      // Worked example: the first run makes count 1, so frame 1 shows two dots. count 2 gives
      // three dots, and count 3 gives frame 0 with one dot. The cycle therefore starts at two
      // dots.
      int frame = count % MAXCOUT;
      String hint = "搜索中．．．";
      switch (frame) {
        case 0:
          hint += ".";
          break;
        case 1:
          hint += "..";
          break;
        case 2:
          hint += "...";
          break;
      }
      tvFinding.setText(hint);
      // Reposts itself, so the animation only stops when hideFinding removes the callback.
      tvFinding.postDelayed(animRunnable, 400);
    }
  };

  private void showFinding() {
    adapter.reset(null);
    tvFinding.setVisibility(View.VISIBLE);
    // Posting runs the first frame on the next main-thread pass instead of during onCreateView.
    tvFinding.post(animRunnable);
  }

  private void hideFinding() {
    // The callback must be removed first. Hiding the view alone would leave the runnable
    // rescheduling itself every 400 ms.
    tvFinding.removeCallbacks(animRunnable);
    tvFinding.setVisibility(View.GONE);
  }

  public List<LLBluetoothDevice> getDevices() {
    return adapter.getItems();
  }

  @OnClick(R.id.close)
  public void close() {
    dismiss();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }
}
