/*
 * Binds the three BluetoothAdapter row views by id onto a ViewHolder's fields, failing with a
 * message that names the field when a view is missing, and nulls them again in unbind.
 */
package com.renladex.bike.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BluetoothAdapter$ViewHolder_ViewBinding<T extends BluetoothAdapter.ViewHolder> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NTQ5");
  }

  @UiThread
  public BluetoothAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBikeNo = Utils.findRequiredViewAsType(source, R.id.tv_bikeno, "field 'tvBikeNo'", TextView.class);
    target.unlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'unlock'", TextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBikeNo = null;
    target.unlock = null;
    target.ivSignal = null;

    this.target = null;
  }
}
