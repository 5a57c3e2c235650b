/*
 * Binds the agreement row's checkbox and text view from its inflated layout into the holder's
 * fields, and nulls them on unbind. Both lookups are required, so the constructor fails when
 * either id is missing from the row layout. After the first unbind, target is null and any further
 * unbind call throws.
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

public class BikeMthodDialog$BikeMethodAdapter$ReadRulesViewHolder_ViewBinding<T extends BikeMthodDialog.BikeMethodAdapter.ReadRulesViewHolder> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("NjQw");
  }

  protected T target;

  @UiThread
  public BikeMthodDialog$BikeMethodAdapter$ReadRulesViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cbRules = Utils.findRequiredViewAsType(source, R.id.cb_has_read_rule, "field 'cbRules'", CheckBox.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.cbRules = null;
    target.tvText = null;

    this.target = null;
  }
}
