/*
 * Binds eleven fields of a SingleBikeOrderView to views of its inflated layout, as a ButterKnife
 * Unbinder, and can clear them once. The constructor finds nine TextViews and two row containers
 * under source by id and stores them on the target. unbind() sets all eleven back to null and
 * forgets the target.
 */
package com.renladex.bike.ui.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class SingleBikeOrderView_ViewBinding<T extends SingleBikeOrderView> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null value is how a repeated unbind() is
   * detected.
   */
  protected T target;

  static {
    ELibrary.getLibrary().i1("NjA0");
  }

  @UiThread
  public SingleBikeOrderView_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw here, with the field named in
    // the message.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'orderNo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_bike_time, "field 'tvBikeTime'", TextView.class);
    target.tvBikeSection = Utils.findRequiredViewAsType(source, R.id.tv_bike_section, "field 'tvBikeSection'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'realPrice'", TextView.class);
    target.actualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actualAmount, "field 'actualPrice'", TextView.class);
    target.tvTicketDeduction = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deduction, "field 'tvTicketDeduction'", TextView.class);
    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    target.tickDeductionParent = Utils.findRequiredView(source, R.id.rl_ticket_deduction, "field 'tickDeductionParent'");
    target.privilegeParent = Utils.findRequiredView(source, R.id.rl_privilege, "field 'privilegeParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNo = null;
    target.tvAmount = null;
    target.tvUnitPrice = null;
    target.tvBikeTime = null;
    target.tvBikeSection = null;
    target.realPrice = null;
    target.actualPrice = null;
    target.tvTicketDeduction = null;
    target.tvPrivilege = null;
    target.tickDeductionParent = null;
    target.privilegeParent = null;

    // The target is dropped last, so the check above rejects any later call.
    this.target = null;
  }
}
