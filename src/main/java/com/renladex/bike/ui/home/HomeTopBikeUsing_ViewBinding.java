/*
 * Binds and unbinds the ride panel's views in the ButterKnife binding form. The constructor looks
 * up each required view by id and type in the source view and stores it in the target's field.
 * unbind clears those fields. A missing or wrongly typed view throws during binding, with the
 * field name in the message.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.BatteryView;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.widget.LabelEditTextView;

public class HomeTopBikeUsing_ViewBinding<T extends HomeTopBikeUsing> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  static {
    ELibrary.getLibrary().i1("NzYx");
  }

  @UiThread
  public HomeTopBikeUsing_ViewBinding(T target, View source) {
    this.target = target;

    target.homeTopSingleUsingBike = Utils.findRequiredViewAsType(source, R.id.singleusing, "field 'homeTopSingleUsingBike'", HomeTopSingleUsing.class);
    target.homeTopDailyUsing = Utils.findRequiredViewAsType(source, R.id.dailyusing, "field 'homeTopDailyUsing'", HomeTopDailyUsing.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable1, "field 'lable1'", LabelEditTextView.class);
    target.lable2 = Utils.findRequiredViewAsType(source, R.id.lable2, "field 'lable2'", LabelEditTextView.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryview, "field 'batteryView'", BatteryView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'viewSwitcher'", FrameLayout.class);
    // Every field annotated in HomeTopBikeUsing, including tvBikeStatus, is bound here, so a
    // layout without any of these ids fails at construction.
    target.tvBikeStatus = Utils.findRequiredViewAsType(source, R.id.tv_bike_status, "field 'tvBikeStatus'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the target's references to the bound views after unbind.
    target.homeTopSingleUsingBike = null;
    target.homeTopDailyUsing = null;
    target.tvAppeal = null;
    target.lable1 = null;
    target.lable2 = null;
    target.batteryView = null;
    target.viewSwitcher = null;
    target.tvBikeStatus = null;

    this.target = null;
  }
}
