/*
 * Connects HomeTopSubscribeView's five view fields to the children of its inflated layout and
 * clears them again on unbind. ButterKnife.bind in the view's initView creates this object, with
 * the view as both target and source.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;

public class HomeTopSubscribeView_ViewBinding<T extends HomeTopSubscribeView> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("Nzk3");
  }

  @UiThread
  public HomeTopSubscribeView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout that
    // drops one of these ids fails as soon as the card is built.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", HomeTopTimeView.class);
    target.cbSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'cbSubscribe'", TextView.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryview, "field 'batteryView'", BatteryView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_battery, "field 'viewSwitcher'", ViewFlipper.class);
    target.tvKeepTime = Utils.findRequiredViewAsType(source, R.id.tv_keep_time, "field 'tvKeepTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {

    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is null after the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.timeView = null;
    target.cbSubscribe = null;
    target.batteryView = null;
    target.viewSwitcher = null;
    target.tvKeepTime = null;

    this.target = null;
  }
}
