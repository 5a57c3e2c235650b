/*
 * Connects the five views of a route row to the holder's fields and lets them go again: the
 * constructor looks each one up by id in the row view and casts it, and unbind clears them all.
 */
package com.renladex.bike.ui.bike.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class RouteAdapter$ViewHolder_ViewBinding<T extends RouteAdapter.ViewHolder> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("NjE2");
  }

  protected T target;

  /**
   * Every lookup is required, so a row layout missing one of these ids, or holding another view
   * type under it, makes construction fail with a message naming the field.
   */
  @UiThread
  public RouteAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bikeWay = Utils.findRequiredViewAsType(source, R.id.tv_bikeway, "field 'bikeWay'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_bike_time, "field 'time'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_bike_distance, "field 'distance'", TextView.class);
    target.ivBikeWay = Utils.findRequiredViewAsType(source, R.id.iv_bike_way, "field 'ivBikeWay'", ImageView.class);
    target.tvBikeNo = Utils.findRequiredViewAsType(source, R.id.tv_bike_no, "field 'tvBikeNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bikeWay = null;
    target.time = null;
    target.distance = null;
    target.ivBikeWay = null;
    target.tvBikeNo = null;

    this.target = null;
  }
}
