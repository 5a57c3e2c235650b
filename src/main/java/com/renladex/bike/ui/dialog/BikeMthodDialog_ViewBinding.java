/*
 * Copies the dialog's recycler view and its confirm and cancel buttons from the inflated layout
 * into the target's fields, and routes taps on the two buttons to onClickConfirm and
 * onClickCancel. The constructor must run first. unbind then clears the fields, detaches both
 * listeners and drops the target, so calling unbind a second time throws.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BikeMthodDialog_ViewBinding<T extends BikeMthodDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.confirm so unbind can still detach the listener after it has nulled the
   * target's field.
   */
  private View view2131624213;

  private View view2131624472;

  static {
    ELibrary.getLibrary().i1("NjQ4");
  }

  @UiThread
  public BikeMthodDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = view;
    view2131624213 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables it, so a quick double tap reaches onClickConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'canceled' and method 'onClickCancel'");
    target.canceled = view;
    view2131624472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.confirm = null;
    target.canceled = null;

    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624472.setOnClickListener(null);
    view2131624472 = null;

    this.target = null;
  }
}
