/*
 * Copies the device list and "searching" text views from the inflated layout into
 * BluetoothDeviceDialog's fields, and sends taps on the close view to target.close through a
 * debounced listener. unbind clears both fields, detaches the close listener and then drops the
 * target, so a second call throws.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BluetoothDeviceDialog_ViewBinding<T extends BluetoothDeviceDialog> implements Unbinder {
  protected T target;

  private View view2131624446;

  static {
    ELibrary.getLibrary().i1("NjUy");
  }

  @UiThread
  public BluetoothDeviceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.tvFinding = Utils.findRequiredViewAsType(source, R.id.tv_finding, "field 'tvFinding'", TextView.class);
    View view;
    // The close view is held only in this binding's private field, because the target has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131624446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDevice = null;
    target.tvFinding = null;

    view2131624446.setOnClickListener(null);
    view2131624446 = null;

    this.target = null;
  }
}
