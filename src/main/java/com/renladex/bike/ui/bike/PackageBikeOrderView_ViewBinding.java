/*
 * Connects the views of a PackageBikeOrderView's layout to its fields, as a ButterKnife Unbinder,
 * and clears them again. The constructor looks up nine TextViews and two plain container views in
 * the given source view by id and stores them on the target. unbind() nulls the same eleven fields
 * and drops the target, so it may run only once.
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

public class PackageBikeOrderView_ViewBinding<T extends PackageBikeOrderView> implements Unbinder {
  /**
   * Set only between construction and unbind(). A null value afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  static {
    ELibrary.getLibrary().i1("NTkz");
  }

  @UiThread
  public PackageBikeOrderView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the source or the view is not of the
    // named type. The quoted text names the field in that error.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'orderNo'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvEndTime'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_realprice, "field 'realPrice'", TextView.class);
    target.tvPackageTimeType = Utils.findRequiredViewAsType(source, R.id.tv_package_time_type, "field 'tvPackageTimeType'", TextView.class);
    target.tvActualprice = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_actualprice, "field 'tvActualprice'", TextView.class);
    target.tvBikeFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvBikeFinishTitle'", TextView.class);
    target.tvTicketDeduction = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deduction, "field 'tvTicketDeduction'", TextView.class);
    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    // The two row containers need no type check, so they are found without a cast.
    target.tickDeductionParent = Utils.findRequiredView(source, R.id.rl_ticket_deduction, "field 'tickDeductionParent'");
    target.privilegeParent = Utils.findRequiredView(source, R.id.rl_privilege, "field 'privilegeParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() ends here with an exception, before any field is nulled again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNo = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.realPrice = null;
    target.tvPackageTimeType = null;
    target.tvActualprice = null;
    target.tvBikeFinishTitle = null;
    target.tvTicketDeduction = null;
    target.tvPrivilege = null;
    target.tickDeductionParent = null;
    target.privilegeParent = null;

    this.target = null;
  }
}
