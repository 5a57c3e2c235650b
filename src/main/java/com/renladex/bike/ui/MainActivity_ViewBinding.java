/*
 * Binds a MainActivity to its layout. The constructor stores 31 views in the activity's fields and
 * attaches seven click listeners that call the activity's handlers, and unbind clears every field
 * and detaches every listener. Three views are both fields and click targets, while four are click
 * targets only and are referenced just from this binding's private fields. The constructor must
 * run before the activity reads any bound field, and after unbind those fields are null again.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.home.HomeTopActivityBikePopWindow;
import com.renladex.bike.ui.home.HomeTopPopWindow;
import com.renladex.bike.ui.weight.DrawerStepView;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bratarel.loginlib.ui.widget.NavigationBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("NDYw");
  }

  /**
   * Non-null only between construction and unbind; unbind treats null here as a second call.
   */
  protected T target;

  /**
   * Each view that gets a listener is kept here so that unbind can remove it, even when the
   * activity has no field for that view.
   */
  private View mapRefreshContainerView;

  private View ivMapRecommendedStationView;

  private View btnRideAreaView;

  private View btnMapMyLocationView;

  private View btnMapCustomerServiceView;

  private View btnMoreServiceView;

  private View rlMessageView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in the message, so a layout that drops one of these ids fails here rather
    // than later with a null.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout_drawer, "field 'leftDrawer'", ViewGroup.class);
    target.mTopUseBikeView = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'mTopUseBikeView'", HomeTopPopWindow.class);
    target.viewSwitcherBtnMapTop = Utils.findRequiredViewAsType(source, R.id.view_switcher_btn_map_top, "field 'viewSwitcherBtnMapTop'", ViewSwitcher.class);
    target.btnMapTopHangTag = Utils.findRequiredViewAsType(source, R.id.btn_map_top_hang_tag, "field 'btnMapTopHangTag'", ImageView.class);
    target.btnQrLockHangTag = Utils.findRequiredViewAsType(source, R.id.hang_tag_qr_lock, "field 'btnQrLockHangTag'", ImageView.class);
    target.btnMapTop = Utils.findRequiredViewAsType(source, R.id.btn_map_top, "field 'btnMapTop'", TextView.class);
    target.btnMapMainContainer = Utils.findRequiredViewAsType(source, R.id.main_button_container, "field 'btnMapMainContainer'", ViewGroup.class);
    target.mapArea = Utils.findRequiredViewAsType(source, R.id.map_area, "field 'mapArea'", ViewGroup.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", ViewGroup.class);
    // This shared local holds each view that needs a listener while it is being wired.
    View view;
    // This view is both a field and a click target, so it is found once and then cast with
    // castView, which throws and names the field if the type does not match.
    view = Utils.findRequiredView(source, R.id.map_refresh_container, "field 'mapRefreshContainer' and method 'onClickMapRefresh'");
    target.mapRefreshContainer = Utils.castView(view, R.id.map_refresh_container, "field 'mapRefreshContainer'", ViewGroup.class);
    mapRefreshContainerView = view;
    // ButterKnife's debouncing listener passes a click to doClick and ignores further clicks until
    // its re-enable task has run on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDUz");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapRefresh();
      }
    });
    target.ivMapRefresh = Utils.findRequiredViewAsType(source, R.id.iv_map_refresh, "field 'ivMapRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_recommended_bike_station, "field 'ivMapRecommendedBikeStation' and method 'onClickMapRecommendedStation'");
    // The icon is referenced both by the activity field and by ivMapRecommendedStationView; unbind
    // clears the first with the other fields and the second after removing its listener.
    target.ivMapRecommendedBikeStation = Utils.castView(view, R.id.iv_map_recommended_bike_station, "field 'ivMapRecommendedBikeStation'", ImageView.class);
    ivMapRecommendedStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDU0");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapRecommendedStation();
      }
    });
    // These nine drawer and ad views get only a field here, no listener.
    target.cbMapMenu = Utils.findRequiredViewAsType(source, R.id.check_box_map_menu, "field 'cbMapMenu'", CheckBox.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'stepView'", DrawerStepView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.personalTopAdsView = Utils.findRequiredViewAsType(source, R.id.ads_personal_top, "field 'personalTopAdsView'", ViewGroup.class);
    target.personalBottomAdsView = Utils.findRequiredViewAsType(source, R.id.ads_personal_bottom, "field 'personalBottomAdsView'", ViewGroup.class);
    target.homeMarqueeAdsView = Utils.findRequiredViewAsType(source, R.id.ads_home_marquee, "field 'homeMarqueeAdsView'", ViewGroup.class);
    target.homeTopAdsView = Utils.findRequiredViewAsType(source, R.id.ads_home_top, "field 'homeTopAdsView'", ViewGroup.class);
    target.homeTopAdsView2 = Utils.findRequiredViewAsType(source, R.id.ads_home_top2, "field 'homeTopAdsView2'", ViewGroup.class);
    target.homeMiddleAdsView = Utils.findRequiredViewAsType(source, R.id.ads_home_middle, "field 'homeMiddleAdsView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_ride_area, "field 'mIVRideArea' and method 'onClickMapRideArea'");
    // The ride area button uses the same found-then-cast pattern, so its field and its click
    // target are the same view object.
    target.mIVRideArea = Utils.castView(view, R.id.btn_ride_area, "field 'mIVRideArea'", ImageView.class);
    btnRideAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDU1");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapRideArea();
      }
    });
    // The radio group and its buttons are bound as fields only; no checked-change handler is
    // attached here.
    target.mRGTopCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'mRGTopCheck'", RadioGroup.class);
    target.mRBBike = Utils.findRequiredViewAsType(source, R.id.rbCheckBike, "field 'mRBBike'", RadioButton.class);
    target.mRBStation = Utils.findRequiredViewAsType(source, R.id.rbCheckStation, "field 'mRBStation'", RadioButton.class);
    target.mBtnMustRead = Utils.findRequiredViewAsType(source, R.id.btnMustRead, "field 'mBtnMustRead'", ViewGroup.class);
    target.mTVMustRead = Utils.findRequiredViewAsType(source, R.id.tvMustRead, "field 'mTVMustRead'", TextView.class);
    target.mIVMustReadIcon = Utils.findRequiredViewAsType(source, R.id.ivMustReadIcon, "field 'mIVMustReadIcon'", ImageView.class);
    target.mHomeTopActBike = Utils.findRequiredViewAsType(source, R.id.homeTopActBike, "field 'mHomeTopActBike'", HomeTopActivityBikePopWindow.class);
    // From here on the views are click targets only: the activity has no field for them, so the
    // private field is the only reference that lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_map_my_location, "method 'onClickMapMyLocation'");
    btnMapMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDU2");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapMyLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_customer_service, "method 'onClickMapCustomerService'");
    btnMapCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDU3");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapCustomerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_service, "method 'onClickMapMoreService'");
    btnMoreServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDU4");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMapMoreService();
      }
    });
    // The last of the seven listeners; unbind detaches the same seven.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClickMessage'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NDU5");
      }

      @Override
      public void doClick(View p0) {
        target.onClickMessage();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views, so a handler that reads
    // one after unbind sees null.
    target.navigationBar = null;
    target.mDrawerLayout = null;
    target.leftDrawer = null;
    target.mTopUseBikeView = null;
    target.viewSwitcherBtnMapTop = null;
    target.btnMapTopHangTag = null;
    target.btnQrLockHangTag = null;
    target.btnMapTop = null;
    target.btnMapMainContainer = null;
    target.mapArea = null;
    target.mapContainer = null;
    target.mapRefreshContainer = null;
    target.ivMapRefresh = null;
    target.ivMapRecommendedBikeStation = null;
    target.cbMapMenu = null;
    target.stepView = null;
    target.avatar = null;
    target.personalTopAdsView = null;
    target.personalBottomAdsView = null;
    target.homeMarqueeAdsView = null;
    target.homeTopAdsView = null;
    target.homeTopAdsView2 = null;
    target.homeMiddleAdsView = null;
    target.mIVRideArea = null;
    target.mRGTopCheck = null;
    target.mRBBike = null;
    target.mRBStation = null;
    target.mBtnMustRead = null;
    target.mTVMustRead = null;
    target.mIVMustReadIcon = null;
    target.mHomeTopActBike = null;

    // Removing each listener cuts the link from the view to the activity held by the anonymous
    // listener, and then the private reference is dropped too.
    mapRefreshContainerView.setOnClickListener(null);
    mapRefreshContainerView = null;
    ivMapRecommendedStationView.setOnClickListener(null);
    ivMapRecommendedStationView = null;
    btnRideAreaView.setOnClickListener(null);
    btnRideAreaView = null;
    btnMapMyLocationView.setOnClickListener(null);
    btnMapMyLocationView = null;
    btnMapCustomerServiceView.setOnClickListener(null);
    btnMapCustomerServiceView = null;
    btnMoreServiceView.setOnClickListener(null);
    btnMoreServiceView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;

    // Cleared last, so a repeated unbind fails the check above.
    this.target = null;
  }
}
