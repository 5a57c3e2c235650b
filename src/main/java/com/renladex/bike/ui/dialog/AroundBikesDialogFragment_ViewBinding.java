/*
 * Copies the container and root layout views from the inflated dialog layout into the fragment's
 * fields, and clears them on unbind. Both lookups are required, so a layout missing either id
 * fails in the constructor. A second unbind throws because target is already null by then.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class AroundBikesDialogFragment_ViewBinding<T extends AroundBikesDialogFragment> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("NjM2");
  }

  protected T target;

  @UiThread
  public AroundBikesDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLLContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'mLLContainer'", LinearLayout.class);
    target.mRLRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRLRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mLLContainer = null;
    target.mRLRoot = null;

    this.target = null;
  }
}
