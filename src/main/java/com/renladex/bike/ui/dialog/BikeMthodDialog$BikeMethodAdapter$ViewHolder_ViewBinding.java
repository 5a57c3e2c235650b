/*
 * Binds the four views of a billing-method row into the holder's fields: the name, the selection
 * checkbox, the original price and the display price. unbind nulls all four fields. Every lookup
 * is required, so the row layout must contain all four ids or the constructor fails. Because
 * unbind clears target when it finishes, a second call throws instead of running again.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BikeMthodDialog$BikeMethodAdapter$ViewHolder_ViewBinding<T extends BikeMthodDialog.BikeMethodAdapter.ViewHolder> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("NjQy");
  }

  protected T target;

  @UiThread
  public BikeMthodDialog$BikeMethodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The holder's constructor calls ButterKnife.bind right after super, so these fields are set
    // before the constructor disables the checkbox and before any bindData call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbBikeMethod = Utils.findRequiredViewAsType(source, R.id.cb_bike_method, "field 'cbBikeMethod'", CheckBox.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvDisplayPrice = Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field 'tvDisplayPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvName = null;
    target.cbBikeMethod = null;
    target.tvOriginalPrice = null;
    target.tvDisplayPrice = null;

    this.target = null;
  }
}
