/*
 * Looks up SeasonTicketActivity's season-ticket grid, its balance, time and expiry texts and its
 * confirm button in the source view, and stores them in the activity's fields. It also routes
 * confirm taps to onClickConfirm through a debouncing listener. The constructor does the binding
 * and unbind undoes it, and unbind may run only once.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;

/**
 * Binds SeasonTicketActivity's grid, balance texts and confirm button.
 */
public class SeasonTicketActivity_ViewBinding<T extends SeasonTicketActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public SeasonTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_seasontick, "field 'gridView'", ExpandableHeightGridView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSeasonTicketExpiry = Utils.findRequiredViewAsType(source, R.id.tv_seasonTicketexpiry, "field 'tvSeasonTicketExpiry'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    // The confirm button is looked up a second time as a plain View and kept here, so that unbind
    // can take its listener off.
    confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.tvBalance = null;
    target.tvTime = null;
    target.tvSeasonTicketExpiry = null;
    target.btnConfirm = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
