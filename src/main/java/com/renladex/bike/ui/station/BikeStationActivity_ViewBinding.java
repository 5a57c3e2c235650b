/*
 * Puts BikeStationActivity's views into its fields from a source view. It also attaches debounced
 * click listeners to the my-location and navi-mode map buttons, which call the activity's
 * handlers. Both button views are kept here so that unbind can detach their listeners. unbind
 * clears every field it set and can run only once.
 */
package com.renladex.bike.ui.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cheekiat.slideview.SlideView;

import com.amap.api.maps.MapView;
import com.renladex.bike.R;

/**
 * Binds BikeStationActivity's map, tips, lock controls and the two map buttons.
 */
public class BikeStationActivity_ViewBinding<T extends BikeStationActivity> implements Unbinder {
  protected T target;

  private View myLocationView;
  private View naviModeView;

  @UiThread
  public BikeStationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and names the field or method
    // in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mTVWifiTips = Utils.findRequiredViewAsType(source, R.id.tvWifiTips, "field 'mTVWifiTips'", TextView.class);
    target.mTVNotReachTip = Utils.findRequiredViewAsType(source, R.id.tvNotReachTip, "field 'mTVNotReachTip'", TextView.class);
    target.mIVHowToPark = Utils.findRequiredViewAsType(source, R.id.ivHowToPark, "field 'mIVHowToPark'", ImageView.class);
    target.slideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideView'", SlideView.class);
    target.viewSwitcherLock = Utils.findRequiredViewAsType(source, R.id.view_switcher_lock, "field 'viewSwitcherLock'", ViewSwitcher.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivMapMyLocation, "method 'onClickMapMyLocation'");
    myLocationView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its pending re-enable, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapMyLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMapNaviMode, "method 'onClickMapNaviMode'");
    naviModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapNaviMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mTVWifiTips = null;
    target.mTVNotReachTip = null;
    target.mIVHowToPark = null;
    target.slideView = null;
    target.viewSwitcherLock = null;
    target.tvAddress = null;
    target.tvAmount = null;

    // Listeners are removed before the references are dropped, so the button views no longer hold
    // listeners that reach the target.
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    naviModeView.setOnClickListener(null);
    naviModeView = null;

    this.target = null;
  }
}
