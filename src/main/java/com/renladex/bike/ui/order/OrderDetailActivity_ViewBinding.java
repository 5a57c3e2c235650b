/*
 * Binds the order-detail screen's views from a source view hierarchy onto fields of an
 * OrderDetailActivity, wires two clickable views to its methods, and undoes all of this in unbind.
 * The constructor looks up each view by resource id through Butterknife's Utils, which fails if a
 * view is missing or of the wrong type. It keeps the two clickable views so their listeners can be
 * cleared later. unbind may run only once after construction; a second call throws because target
 * is nulled at the end of the first.
 */
package com.renladex.bike.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind treats null as meaning the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the trip-detail view; the activity has no
   * field for this view.
   */
  private View tripDetailView;

  private View telView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBikeType = Utils.findRequiredViewAsType(source, R.id.tv_bike_type, "field 'tvBikeType'", TextView.class);
    target.tvBikeNo = Utils.findRequiredViewAsType(source, R.id.tv_bikeno, "field 'tvBikeNo'", TextView.class);
    target.orderAbnormalFinish = Utils.findRequiredViewAsType(source, R.id.tv_order_abnormal_finish, "field 'orderAbnormalFinish'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvOrderPrice'", TextView.class);
    target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvBikeTime'", TextView.class);
    target.tvBikeDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvBikeDistance'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStartEnd = Utils.findRequiredViewAsType(source, R.id.tv_order_start_end, "field 'tvOrderStartEnd'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tripdetail, "method 'gotoTripDetail'");
    tripDetailView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // gotoTripDetail once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTripDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "method 'callService'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is read into a local so the null check and the clearing below use the same reference;
    // a repeated unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvBikeType = null;
    target.tvBikeNo = null;
    target.orderAbnormalFinish = null;
    target.tvOrderPrice = null;
    target.tvBikeTime = null;
    target.tvBikeDistance = null;
    target.tvOrderNo = null;
    target.tvOrderStartEnd = null;
    target.llContent = null;
    target.tvTel = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    tripDetailView.setOnClickListener(null);
    tripDetailView = null;
    telView.setOnClickListener(null);
    telView = null;

    this.target = null;
  }
}
