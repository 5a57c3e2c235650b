/*
 * Butter Knife binding for OrderAdapter.ViewHolder. The constructor fills the holder's eight view
 * fields from the item view. It also connects two views, the "view more" text and the whole order
 * row, to the same viewMore handler. unbind clears the fields and both listeners. It must follow
 * construction and may run only once.
 */
package com.renladex.bike.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;

public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Stored view for the "view more" text, kept so unbind can detach its listener.
   */
  private View view2131624442;

  /**
   * Stored view for the order row, kept so unbind can detach its listener.
   */
  private View view2131624625;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_bike_time, "field 'tvBikeTime'", TextView.class);
    target.tvBikeDistance = Utils.findRequiredViewAsType(source, R.id.tv_bike_distance, "field 'tvBikeDistance'", TextView.class);
    target.tvBikeType = Utils.findRequiredViewAsType(source, R.id.tv_bike_type, "field 'tvBikeType'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvBikeFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvBikeFinishTime'", TextView.class);
    // Each view needs its own listener instance. A tap on either the text or the row opens the
    // same order detail.
    view = Utils.findRequiredView(source, R.id.tv_view_more, "method 'viewMore'");
    view2131624442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'viewMore'");
    view2131624625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws an exception rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNo = null;
    target.tvPrice = null;
    target.tvBikeTime = null;
    target.tvBikeDistance = null;
    target.tvBikeType = null;
    target.ivIcon = null;
    target.tvOrderStatus = null;
    target.tvBikeFinishTime = null;

    // Listeners are detached before the references are dropped, so they no longer hold target
    // after unbinding.
    view2131624442.setOnClickListener(null);
    view2131624442 = null;
    view2131624625.setOnClickListener(null);
    view2131624625 = null;

    // Setting target to null last is what makes the guard above catch a second call.
    this.target = null;
  }
}
