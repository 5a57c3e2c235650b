/*
 * Lists nearby Bluetooth bike devices in a RecyclerView built on BaseRecyclerViewAdapter; each row
 * shows the bike code and a signal icon and has an unlock button. The button's click goes through
 * ConnectOnClickListener to ViewHolder.onConnectClick, which hands the row's device to the
 * ConnetClickListener captured at bind time. sort reorders the held list in place by the device's
 * RSSI comparator and redraws every row.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.LLBluetoothDevice;
import com.edog.ELibrary;

import java.util.Collections;

public class BluetoothAdapter extends BaseRecyclerViewAdapter<LLBluetoothDevice, BluetoothAdapter.ViewHolder> {
  private ConnetClickListener mConnetClickListener;

  static {
    ELibrary.getLibrary().i1("NTUw");
  }

  public BluetoothAdapter(Context context) {
    super(context);
  }

  @Override
  public void onBindViewHolderImp(ViewHolder holder, int position) {
    // The connect listener is captured when the row binds, so rows bound before
    // setConnetClickListener keep the old one until they are bound again.
    holder.bindData(getItem(position), mConnetClickListener);
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device, parent, false));
  }

  public void setConnetClickListener(ConnetClickListener connetClickListener) {
    mConnetClickListener = connetClickListener;
  }

  public void sort() {
    // Sorts the adapter's own list in place, so positions change and every row is redrawn with a
    // full notify.
    Collections.sort(getItems(), new LLBluetoothDevice.RssiComparator());
    notifyDataSetChanged();
  }

  public interface ConnetClickListener {
    void connect(LLBluetoothDevice device);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_bikeno)
    TextView tvBikeNo;
    @BindView(R.id.iv_signal)
    ImageView ivSignal;
    @BindView(R.id.tv_unlock)
    TextView unlock;

    static {
      ELibrary.getLibrary().i1("NTQ4");
    }

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindData(LLBluetoothDevice data, final BluetoothAdapter.ConnetClickListener connetClickListener) {
      // The icon level then follows the RSSI: -55 gives 2, -70 gives 1 and -85 gives 0.
      tvBikeNo.setText(data.bike.code);
      // Three signal levels: strong, fair, weak.
      ivSignal.setImageLevel(data.rssi >= -60 ? 2 : data.rssi >= -80 ? 1 : 0);
      unlock.setOnClickListener(ConnectOnClickListener.create(connetClickListener, data));
    }

    static void onConnectClick(BluetoothAdapter.ConnetClickListener connetClickListener, LLBluetoothDevice device, View v) {
      // With a null listener the unlock button does nothing.
      if (null != connetClickListener) {
        connetClickListener.connect(device);
      }
    }
  }
}
