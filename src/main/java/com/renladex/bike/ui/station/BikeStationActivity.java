/*
 * Shows the stations handed in by the caller on a map, tracks the rider's location against the
 * selected station's polygon, and lets the rider slide a control to send a Bluetooth lock command
 * for the current bike. onCreate reads the stations into mBikeStations keyed by id, draws one
 * marker and one hidden polygon for every station, selects one, and builds the slide control and
 * tip text. Location events move the accuracy circle and position marker, keep or drop
 * validLocationOffsetCircle depending on whether fixes fall in the selected polygon, and refresh
 * the distance in the selected marker's info window. A finished slide turns that state into
 * coordinates and a station id for requestLockBluetooth, whose error handler opens a dialog chosen
 * by server error code, several of which re-issue the same request. Tapping a station marker
 * changes the selection, which swaps icons and polygons, drops the valid circle and asks for a new
 * walking route.
 */
package com.renladex.bike.ui.station;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cheekiat.slideview.SlideView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.code.ErrorCode;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.event.WifiStateChangedEvent;
import com.renladex.bike.map.AMapLocationChangedEvent;
import com.renladex.bike.map.AMapSensorEventHelper;
import com.renladex.bike.map.AMapServicesClient;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.map.overlay.BikeStationWalkRouteOverlay;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.BikeStation;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.service.AMapLocationService;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.FeedbackActivity;
import com.renladex.bike.ui.PortagePayActivity;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.dialog.HelpDialogFragment;
import com.renladex.bike.ui.dialog.HelpLockBtAfterOpenWifiDialogFragment;
import com.renladex.bike.ui.dialog.NoStationDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.navi.RouteNaviActivity;
import com.renladex.bike.util.NetworkUtil;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.Util;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bratarel.loginlib.event.SDKEventBus;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.ui.widget.LoadingDialogWithText;
import com.bratarel.loginlib.util.DebugLog;
import com.bratarel.loginlib.util.ListUtil;
import com.bratarel.loginlib.util.ToastUtil;
import com.bratarel.loginlib.util.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BikeStationActivity extends BaseUiActivity {

  private static final boolean ENABLE_DEBUG = false;
  /**
   * Extra keys written by launchFrom and read back in getBikeStationsFromIntent, so both sides
   * have to use these same constants.
   */
  private static final String INTENT_KEY_SELECTED_INDEX = "selected_index";
  private static final String INTENT_KEY_BIKE_STATIONS = "bike_stations";

  /**
   * Selects the station at list position 0.
   */
  public static void launchFrom(Context context, ArrayList<BikeStation> bikeStations) {
    launchFrom(context, bikeStations, 0);
  }

  /**
   * @param bikeStations  不能为空
   * @param selectedIndex 默认为0
   */
  public static void launchFrom(Context context, ArrayList<BikeStation> bikeStations, int selectedIndex) {
    // The list travels as a parcelable array list, so BikeStation has to be Parcelable; the index
    // is turned into a station id only when the activity reads the extras back.
    Intent intent = new Intent(context, BikeStationActivity.class);
    intent.putParcelableArrayListExtra(INTENT_KEY_BIKE_STATIONS, bikeStations);
    intent.putExtra(INTENT_KEY_SELECTED_INDEX, selectedIndex);
    context.startActivity(intent);
  }

  /**
   * The MapView gets each lifecycle call forwarded from this activity (create, resume, pause,
   * destroy, save state, low memory); getMap in setUpMap relies on onCreate having been forwarded
   * first.
   */
  @BindView(R.id.map) MapView mMapView;

  @BindView(R.id.tvWifiTips) TextView mTVWifiTips;
  /**
   * Coloured in onCreate, and its visibility is switched by renderDistanceInfoWindow each time the
   * selected marker's info window is drawn: hidden once the rider counts as arrived, shown
   * otherwise.
   */
  @BindView(R.id.tvNotReachTip) TextView mTVNotReachTip;
  @BindView(R.id.ivHowToPark) ImageView mIVHowToPark;

  private AMap mMap;

  /**
   * Keyed by station id; LongSparseArray keeps keys sorted, so every loop over it runs by
   * ascending id, not intent order, and a duplicate id keeps only the later station.
   */
  private LongSparseArray<BikeStation> mBikeStations = new LongSparseArray<>();
  private LoadingDialogWithText loadingDialog;
  /**
   * Set by the first successful location event; it gates the one-time camera zoom and initial
   * walking route there.
   */
  private boolean mHasSuccessfulPosition = false;
  /**
   * Null until the first usable location event; calculateDistance, calculateWalkRoute,
   * onSlideView, onClickMapMyLocation and onClickMapNaviMode all read null as "no position yet".
   */
  private Marker mMyLocationMarker;
  /**
   * Accuracy circle whose radius is the fix accuracy in metres; created on the first fix and then
   * only moved and resized.
   */
  private Circle mMyLocationCircle;
  private AMapSensorEventHelper mSensorHelper;
  /**
   * Stays 0 when the intent index matches no list position, and every lookup by it then returns
   * null, so nothing is highlighted or shown.
   */
  private long mSelectedStationId;
  /**
   * Markers and polygons share the station ids of mBikeStations; polygons are created hidden, and
   * only the selected one is made visible.
   */
  private LongSparseArray<Marker> mBikeStationMarkers = new LongSparseArray<>();
  private LongSparseArray<Polygon> mBikeStationPolygons = new LongSparseArray<>();

  /**
   * Held so Wi-Fi events can enable or disable its button; reset to null when that button is
   * pressed so the next click opens a fresh dialog.
   */
  private HelpDialogFragment mHelpDialog;
  private Handler mHandler = new Handler();
  /**
   * One listener object serves marker clicks, info window contents and info window clicks;
   * setUpMap installs it in all three roles.
   */
  private AMapEventListener mAMapEventListener = new AMapEventListener();

  /**
   * Non-null only while the five-second hide timer exists; showWifiTips checks it so a second
   * timer is not started.
   */
  private WifiTipsCountDown mWifiTipsCountDown;

  /**
   * Finishing the slide calls onSlideView, which picks the coordinates and station id for the lock
   * request.
   */
  @BindView(R.id.slide_view) SlideView slideView;

  /**
   * Child 0 is the normal slide state and child 1 is shown while a lock request is in flight; both
   * request callbacks switch back to 0.
   */
  @BindView(R.id.view_switcher_lock) ViewSwitcher viewSwitcherLock;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.tv_amount) TextView tvAmount;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.title_bike_stations);
    setContentView(R.layout.activity_bike_stations);
    // Binding has to come after setContentView, since the bound views are looked up in the
    // inflated layout.
    ButterKnife.bind(this);

    // With no current order the activity finishes before registering on either bus or creating the
    // map.
    if (BikeManager.getInstance().getCurOrder() == null) {
      finish();
      DebugLog.e("不应该出现到这里了还订单为空");
      return;
    }

    // The greenrobot EventBus delivers the onEvent methods below by name; SDKEventBus is
    // registered separately and released in onDestroy.
    registerEventBus();
    SDKEventBus.getDefault().register(this);

    mMapView.onCreate(savedInstanceState);
    setUpMap();

    getBikeStationsFromIntent();
    drawBikeStations();
    // Stations must be read first so mSelectedStationId is set, and drawn first so markers and
    // polygons exist to highlight; since the id equals mSelectedStationId, the branch that
    // restores a previous station is skipped, and no distance or route is computed because there
    // is no location marker yet.
    resetSelectedBikeStation(mSelectedStationId);
    // If the index matched no station this passes null, and displayBikeStationDetails then shows
    // empty name and count.
    displayBikeStationDetails(mBikeStations.get(mSelectedStationId));
    refreshUnlockButton();

    // ********** right button
    navigationBar.addRightView(getString(R.string.bike_station_location_incorrect), view -> onClickLocationIncorrect());

    // With Wi-Fi off, the tip slides in and hides itself after five seconds, and the "location
    // incorrect" button is shown; WifiStateChangedEvent later toggles that button but not the tip.
    if (!NetworkUtil.isWifiEnabled(getContext())) {
      showWifiTips();
      navigationBar.getRightView().setVisibility(View.VISIBLE);
    } else {
      navigationBar.getRightView().setVisibility(View.GONE);
    }

    slideView.setOnFinishListener(new SlideView.OnFinishListener() {
      @Override public void onFinish() {
        onSlideView();
      }
    });

    // Without app settings strCount stays empty; tips.indexOf("") is then 0 and the amount span
    // covers nothing.
    String strCount = "";
    if (AppSettings.getInstance().getAppSettings() != null) {
      double amount = 0;
      if (AppSettings.getInstance().getAppSettings().parkingFine != null) {
        amount = AppSettings.getInstance().getAppSettings().parkingFine.originalInScope;
      }
      strCount = AppSettings.getInstance().getAppSettings().currency.customFormatting
              + NumericUtil.doubleRemovedTrailZero(NumericUtil.doubleRemovedTrailZero(amount));
    }

    String tips = String.format(getString(R.string.bike_stations_not_reach_tip), strCount);
    // The string resource has to contain the exact strReach literal: otherwise reachIndex is -1
    // and setSpan rejects a negative start. countIndex is the first match, so the amount text
    // appearing earlier in the tip would colour that spot instead.
    int countIndex = tips.indexOf(strCount);
    String strReach = "“到达”";
    int reachIndex = tips.indexOf(strReach);

    SpannableStringBuilder tipsBuilder = new SpannableStringBuilder(tips);
    tipsBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.yellow_1)), reachIndex,
            reachIndex + strReach.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    tipsBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.yellow_1)), countIndex,
            countIndex + strCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mTVNotReachTip.setText(tipsBuilder);

    // Opens the how-to-park page in the in-app web view, titled with how_to_park_title.
    mIVHowToPark.setOnClickListener(view -> {
      String url = ApiClient.HOW_TO_PARK_URL;
      WebViewActivity.launchFrom(getContext(), WebViewIntentExtras.newInstance(url, true,
              false, getString(R.string.how_to_park_title)));
    });

  }

  /**
   * There are three cases. With no location fix yet, the lock is sent with coordinates 0,0 and no
   * station. Without a valid-position circle, the current position is sent together with any
   * station whose polygon contains it. With a circle, its centre and the selected station are
   * sent.
   */
  private void onSlideView() {
    // ********** lock button
    if (mMyLocationMarker == null) {
      requestLockBluetooth(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), false, 0,
              0, 0);
    } else {
      if (validLocationOffsetCircle == null) {
        LatLng myPosition = mMyLocationMarker.getPosition();

        // Polygons are tested by ascending station id, and the first polygon holding the position
        // decides the station sent.
        for (int i = 0; i < mBikeStationPolygons.size(); i++) {
          long stationId = mBikeStationPolygons.keyAt(i);
          BikeStation station = mBikeStations.get(stationId);
          Polygon polygon = mBikeStationPolygons.get(stationId);
          // The selected station is tested too: selecting another station drops the circle, and
          // the next fix inside its polygon has not come yet. Hidden polygons are still tested.
          if (polygon.contains(myPosition)) {
            requestLockBluetooth(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), false,
                    myPosition.latitude, myPosition.longitude, stationId);
            return;
          }
        }
        // No polygon holds the position, so station id 0 goes out, which requestLockBluetooth
        // leaves out of the command.
        requestLockBluetooth(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), false,
                myPosition.latitude, myPosition.longitude, 0);

      } else {
        // The circle's centre is the last fix found inside the selected polygon, so this can send
        // a point that differs from the current position by up to the circle radius.
        requestLockBluetooth(BikeManager.getInstance().getCurOrder(), BikeManager.getInstance().getCurBike(), false,
                validLocationOffsetCircle.getCenter().latitude, validLocationOffsetCircle.getCenter().longitude,
                mSelectedStationId);
      }
    }
  }

  /**
   * The control is hidden first and made visible again only when there is no current bike or its
   * kind is 2, so any other kind leaves it hidden.
   */
  private void refreshUnlockButton() {
    setLockButtonVisible(false);

    Order.Item curOrder = BikeManager.getInstance().getCurOrder();
    Bike curBike = BikeManager.getInstance().getCurBike();

    // kind 2: 蓝牙车
    if (curBike != null && 2 != curBike.kind) {
      DebugLog.w("【找停车位】: 非蓝牙车");
      return;
    }

    setLockButtonVisible(true);
    // Resetting returns the slider to its start so a finished slide from before does not stay
    // shown.
    slideView.reset();
    setSlideViewText(getString(R.string.slide_lock_bluetooth_button_single));
  }

  private void setLockButtonVisible(boolean visible) {
    viewSwitcherLock.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setSlideViewText(String text) {
    // 文字两侧补空格
    slideView.setSlideText("             " + text + "    ");
  }

  /**
   * The dialog is made once and reused with the route-calculation label; the isShowing check keeps
   * overlapping callers from showing it twice.
   */
  private void showLoadingDialog() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialogWithText(getContext());
      loadingDialog.setText(R.string.loading_calculate_route);
    }

    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  /**
   * Does nothing when the dialog was never made or is already hidden, so the route callbacks and
   * onDestroy can call it freely.
   */
  private void dismissLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * forced is passed straight to the command; stationId above 0 is attached, 0 means no station.
   * Each retry from the dialogs below reuses these captured coordinates and station id, not a
   * fresh fix.
   */
  final void requestLockBluetooth(final Order.Item order, final Bike bike, boolean forced, final double latitude, final double longitude, final long stationId) {
    // Anything thrown while building or sending the request, a null order or bike included, lands
    // in the catch at the end, which finishes the activity.
    try {
      if (2 != bike.kind) {
        DebugLog.w("【找停车位-锁车】: 非蓝牙车");
        return;
      }

      // Read before sending so the success callback knows whether the order is single-bike billing
      // and which screen follows.
      final boolean isBillingSingle = BikeManager.orderIsSingleBike(order);

      // 展示 Loading
      showLoadingDialog(getContext());
      viewSwitcherLock.setDisplayedChild(1);
      BikeCommand.Builder builder = new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId(bike.id)
              .bikeCode(bike.code).billingCode(order.billingCode).isForced(forced).latitude(latitude).longitude(longitude);
      if (stationId > 0) {
        builder.stationId(stationId);
      }
      // Both callbacks first clear the loading state, switch back to child 0 and reset the slider,
      // so the control can be used again whatever the outcome.
      ApiClient.requestPostBikeCommand(builder.build()).subscribe(new Action1<BikeCommandResponse>() {
        @Override public void call(BikeCommandResponse response) {

          dismisLoading();
          viewSwitcherLock.setDisplayedChild(0);
          slideView.reset();

          // 骑行结束
          if (isBillingSingle) {
            BikeFinishActivity.launchForm(getContext(), String.valueOf(order.id), order.rewardingRidingId);
            finish();
          } else {
            ToastUtil.showToast(getString(R.string.toast_lock_bluetooth_bike_success_not_single));
            finish();
          }
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          dismisLoading();
          viewSwitcherLock.setDisplayedChild(0);
          slideView.reset();

          // A client-side failure shows a timeout dialog that offers no retry, and only while the
          // activity is not already finishing.
          if (throwable instanceof ClientThrowable) {

            if (!isFinishing()) {
              CommonDialog.Params params;

              params = CommonDialog.paramsBuilder(getContext())
                      .setCancelable(false)
                      .setTitle(getString(R.string.unlock_time_out))
                      .setMessage(getString(R.string.dialog_message_time_out_no_network))
                      .setOkButton(getString(R.string.P0_4_D2_3), null)
                      .build();
              CommonDialog.show(getContext(), params);
            }

          } else if (throwable instanceof ServiceThrowable && ErrorCode.ERROR_BIKE_COMMAND_NOT_STOP_LEGAL_LOCATION == ((ServiceThrowable) throwable).getCode()) {
            CommonDialog.Params params;
            params = CommonDialog.paramsBuilder(getContext())
                    .setCancelable(true)
                    .setShowClose(true)
                    .setTitle(getString(R.string.dialog_title_error_code_4701))
                    .setMessage(throwable.getMessage())
                    .setOtherButton(R.string.free_limit_report, v -> FeedbackActivity.launchForm(getContext(), bike.code,
                            FeedbackActivity.CATEGORYID_FAILURE, FeedbackActivity.REPORTCODECANNOTLOCK))
                    .setCancelButton(R.string.dialog_cancel_error_code_4701, new View.OnClickListener() {
                      @Override public void onClick(View v) {
                        // 使用WiFi离线蓝牙锁车
                        if (NetworkUtil.isWifiEnabled(getContext())) {
                          ToastUtil.showToast(R.string.lock_bt_after_open_wifi);
                          requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                        } else {
                          HelpLockBtAfterOpenWifiDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.dialog_help_lock_bt_after_open_wifi,
                                  getString(R.string.wifi_already_enabled_lock_bt),
                                  new View.OnClickListener() {
                                    @Override public void onClick(View view) {
                                      requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                                    }
                                  });
                        }
                      }
                    })
                    .setOkButton(getString(R.string.dialog_ok_error_code_4701), new View.OnClickListener() {
                      @Override public void onClick(View v) {
                        // 退出当前页面
                        finish();
                      }
                    })
                    .build();
            CommonDialog.show(getContext(), params);
          } else if (throwable instanceof ServiceThrowable
                  && (ErrorCode.ERROR_HAS_STOP_NOT_NEED_PORTAGE == ((ServiceThrowable) throwable).getCode() || ErrorCode.ERROR_NOT_STOP_NEED_PORTAGE == ((ServiceThrowable) throwable).getCode())) {
            // 不在站内、不能计费停车的错误代码，弹窗中展示打电话到客服进行预付款，或开启WiFi后离线锁车
            double amount = 0;
            if (AppSettings.getInstance().getAppSettings() != null && AppSettings.getInstance().getAppSettings().parkingFine != null) {
              amount = AppSettings.getInstance().getAppSettings().parkingFine.originalInScope;
            }

            // The message and the fee line both use currency followed by the amount; without
            // settings the amount is 0 and the currency is empty.
            String portage = NumericUtil.doubleRemovedTrailZero(amount);
            // Without app settings the amount has no currency and there is no number to call.
            String currency = AppSettings.getInstance().getAppSettings() == null ? "" : AppSettings.getInstance().getAppSettings().currency.customFormatting;
            String message = String.format(getString(R.string.no_bike_station_need_pay), currency + portage);
            String phoneNumber = AppSettings.getInstance().getAppSettings() == null ? null : AppSettings.getInstance().getAppSettings().tel;
            int titleResId = ErrorCode.ERROR_HAS_STOP_NOT_NEED_PORTAGE == ((ServiceThrowable) throwable).getCode() ? R.string.dialog_title_error_code_4701
                    : R.string.toast_no_nearby_station;
            NoStationDialog.Params params = NoStationDialog.paramsBuilder(getContext())
                    .setCancelable(false)
                    .setShowClose(true)
                    .setTitle(titleResId)
                    .setMessage(message)
                    .setCallService(R.string.no_bike_station_call_service)
                    .setPhoneNumber(phoneNumber, view -> Util.callServiceTel(getContext()))
                    .setImageId(R.drawable.fg_no_station_dialog_ad, null)
                    .setPortageTitle(getString(R.string.no_bike_station_portage_title))
                    .setPortageWarning(getString(R.string.no_bike_station_portage_warning))
                    .setPortage(currency, portage)
                    .setCancelButton(R.string.no_bike_station_pay_portage, view -> PortagePayActivity.launchFrom(BikeStationActivity.this, false))
                    .setOkButton(R.string.dialog_ok_error_code_4701, new View.OnClickListener() {
                      @Override public void onClick(View v) {
                        // 使用WiFi离线蓝牙锁车
                        if (NetworkUtil.isWifiEnabled(getContext())) {
                          ToastUtil.showToast(R.string.lock_bt_after_open_wifi);
                          requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                        } else {
                          HelpLockBtAfterOpenWifiDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.dialog_help_lock_bt_after_open_wifi,
                                  getString(R.string.wifi_already_enabled_lock_bt),
                                  new View.OnClickListener() {
                                    @Override public void onClick(View view) {
                                      requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                                    }
                                  });
                        }
                      }
                    }).build();
            NoStationDialog.show(getContext(), params);
          } else if (throwable instanceof ServiceThrowable && ErrorCode.ERROR_NOT_STOP_NOT_NEED_PORTAGE == ((ServiceThrowable) throwable).getCode()) {
            // 未找到停车位 自定义dialog (强制锁车和取消)
            CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                    .setCancelable(true)
                    .setTitle(R.string.dialog_title_no_bike_station)
                    .setMessage(R.string.dialog_message_no_bike_station)
                    .setCancelButton(R.string.cancel, null)
                    .setOkButton(R.string.lock_now, new View.OnClickListener() {
                      @Override public void onClick(View view) {
                        requestLockBluetooth(order, bike, true, latitude, longitude, stationId);
                      }
                    }).build();
            CommonDialog.show(getContext(), params);
          } else if (throwable instanceof ServiceThrowable && ErrorCode.ERROR_HAS_STOP_OUT_OF_AREA == ((ServiceThrowable) throwable).getCode()) {
            // 不在停放区弹窗，拨打客服费用
            double amount = 0;
            if (AppSettings.getInstance().getAppSettings() != null && AppSettings.getInstance().getAppSettings().parkingFine != null) {
              amount = AppSettings.getInstance().getAppSettings().parkingFine.originalOutScope;
            }
            String portage = NumericUtil.doubleRemovedTrailZero(amount);
            // Without app settings the amount has no currency and there is no number to call.
            String currency = AppSettings.getInstance().getAppSettings() == null ? "" : AppSettings.getInstance().getAppSettings().currency.customFormatting;
            String message = String.format(getString(R.string.no_bike_station_out_of_area), currency + portage);
            String phoneNumber = AppSettings.getInstance().getAppSettings() == null ? null : AppSettings.getInstance().getAppSettings().tel;

            NoStationDialog.Params params = NoStationDialog.paramsBuilder(getContext())
                    .setCancelable(false)
                    .setShowClose(true)
                    .setTitle(R.string.no_bike_station_out_of_area_title)
                    .setTitleLeftDrawable(R.drawable.ic_out_of_area_warning)
                    .setMessage(message)
                    .setCallService(R.string.no_bike_station_call_service)
                    .setPhoneNumber(phoneNumber, view -> Util.callServiceTel(getContext()))
                    .setImageId(R.drawable.ic_out_of_area_dialog_pic, null)
                    .setPortageTitle(getString(R.string.no_bike_station_portage_title))
                    .setPortageWarning(getString(R.string.no_bike_station_portage_out_of_area_warning))
                    .setPortage(currency, portage)
                    .setCancelButton(R.string.no_bike_station_pay_portage, view -> {
                      PortagePayActivity.launchFrom(BikeStationActivity.this, true);
                    })
                    .setOkButton(R.string.dialog_ok_error_code_4701, new View.OnClickListener() {
                      @Override public void onClick(View view) {
                        // 使用WiFi离线蓝牙锁车
                        if (NetworkUtil.isWifiEnabled(getContext())) {
                          ToastUtil.showToast(R.string.lock_bt_after_open_wifi);
                          requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                        } else {
                          HelpLockBtAfterOpenWifiDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.dialog_help_lock_bt_after_open_wifi,
                                  getString(R.string.wifi_already_enabled_lock_bt),
                                  new View.OnClickListener() {
                                    @Override public void onClick(View view) {
                                      requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                                    }
                                  });
                        }
                      }
                    }).build();
            NoStationDialog.show(getContext(), params);
          } else if (throwable instanceof ServiceThrowable && ErrorCode.ERROR_NOT_STOP_OUT_OF_AREA == ((ServiceThrowable) throwable).getCode()) {
            double amount = 0;
            if (AppSettings.getInstance().getAppSettings() != null && AppSettings.getInstance().getAppSettings().parkingFine != null) {
              amount = AppSettings.getInstance().getAppSettings().parkingFine.originalOutScope;
            }
            String portage = NumericUtil.doubleRemovedTrailZero(amount);
            // Without app settings the amount has no currency and there is no number to call.
            String currency = AppSettings.getInstance().getAppSettings() == null ? "" : AppSettings.getInstance().getAppSettings().currency.customFormatting;
            String message = String.format(getString(R.string.no_bike_station_out_of_area), currency + portage);
            String phoneNumber = AppSettings.getInstance().getAppSettings() == null ? null : AppSettings.getInstance().getAppSettings().tel;

            NoStationDialog.Params params = NoStationDialog.paramsBuilder(getContext())
                    .setCancelable(false)
                    .setShowClose(true)
                    .setTitle(R.string.no_bike_station_out_of_area_title)
                    .setTitleLeftDrawable(R.drawable.ic_out_of_area_warning)
                    .setMessage(message)
                    .setCallService(R.string.no_bike_station_call_service)
                    .setPhoneNumber(phoneNumber, view -> Util.callServiceTel(getContext()))
                    .setImageId(R.drawable.ic_out_of_area_dialog_pic, null)
                    .setPortageTitle(getString(R.string.no_bike_station_portage_title))
                    .setPortageWarning(getString(R.string.no_bike_station_portage_out_of_area_warning))
                    .setPortage(currency, portage)
                    .setCancelButton(R.string.no_bike_station_pay_portage, view -> PortagePayActivity.launchFrom(BikeStationActivity.this, true))
                    .setOkButton(R.string.dialog_ok_error_code_4701, new View.OnClickListener() {
                      @Override public void onClick(View view) {
                        // 使用WiFi离线蓝牙锁车
                        if (NetworkUtil.isWifiEnabled(getContext())) {
                          ToastUtil.showToast(R.string.lock_bt_after_open_wifi);
                          requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                        } else {
                          HelpLockBtAfterOpenWifiDialogFragment.showDialog(getSupportFragmentManager(), R.drawable.dialog_help_lock_bt_after_open_wifi,
                                  getString(R.string.wifi_already_enabled_lock_bt),
                                  new View.OnClickListener() {
                                    @Override public void onClick(View view) {
                                      requestLockBluetooth(order, bike, false, latitude, longitude, stationId);
                                    }
                                  });
                        }
                      }
                    }).build();
            NoStationDialog.show(getContext(), params);
          } else {
            ToastUtil.showToast(throwable.getMessage());
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      DebugLog.e(e.getMessage());
      finish();
    }
  }

  /**
   * Clears first, then matches the intent index against list positions; for ids [7, 3, 9] and
   * index 1 the selected id becomes 3 while the array stores 3, 7, 9. An out-of-range index leaves
   * mSelectedStationId unchanged.
   */
  private void getBikeStationsFromIntent() {
    int selectedIndex = getIntent().getIntExtra(INTENT_KEY_SELECTED_INDEX, 0);
    mBikeStations.clear();
    ArrayList<BikeStation> data = getIntent().getParcelableArrayListExtra(INTENT_KEY_BIKE_STATIONS);
    if (data != null) {
      for (int i = 0; i < data.size(); i++) {
        BikeStation item = data.get(i);
        mBikeStations.put(item.id, item);

        if (selectedIndex == i) {
          mSelectedStationId = item.id;
        }
      }
    }
  }

  /**
   * Adds one marker and one polygon to mMap for every station, so setUpMap has to run first; both
   * arrays use the station id as key.
   */
  private void drawBikeStations() {
    for (int i = 0; i < mBikeStations.size(); i++) {
      final long key = mBikeStations.keyAt(i);
      BikeStation item = mBikeStations.get(key);
      Marker bikeStationMarker = createBikeStationMarker(item);
      mBikeStationMarkers.put(item.id, bikeStationMarker);

      Polygon bikeStationPolygon = createBikeStationPolygon(item);
      mBikeStationPolygons.put(item.id, bikeStationPolygon);
    }
  }

  private Marker createBikeStationMarker(BikeStation bikeStation) {
    LatLng latLng = new LatLng(bikeStation.gLatitude, bikeStation.gLongitude, false);
    MarkerOptions markerOptions = new MarkerOptions()
            .title(bikeStation.name)
            .snippet("totalSpaces = " + bikeStation.totalSpaces)
            .icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_bike_station_normal))
            )
            .position(latLng)
            .zIndex(1.f)
            .visible(true);
    Marker marker = mMap.addMarker(markerOptions);
    // The attached station lets onMarkerClick and getInfoContents tell station markers apart;
    // markers without a BikeStation object are ignored there.
    marker.setObject(bikeStation);
    return marker;
  }

  /**
   * Each row of points is read as latitude at [0] and longitude at [1]. The polygon starts hidden
   * and is used for contains() tests whether shown or not.
   */
  private Polygon createBikeStationPolygon(BikeStation bikeStation) {
    List<LatLng> points = new ArrayList<>(bikeStation.points.length);
    for (int i = 0; i < bikeStation.points.length; i++) {
      points.add(new LatLng(bikeStation.points[i][0], bikeStation.points[i][1], false));
    }
    PolygonOptions polygonOptions = new PolygonOptions()
            .addAll(points)
            .strokeColor(ContextCompat.getColor(getContext(), R.color.bike_station_polygon_stroke))
            .strokeWidth(getResources().getDimensionPixelSize(R.dimen.llloginsdk_common_stroke_width))
            .fillColor(ContextCompat.getColor(getContext(), R.color.bike_station_polygon_fill))
            .visible(false);
    return mMap.addPolygon(polygonOptions);
  }

  @Deprecated
  private void configSelectedBikeStationPolygon(BikeStation bikeStation) {
    List<LatLng> points = new ArrayList<>(bikeStation.points.length);
    for (int i = 0; i < bikeStation.points.length; i++) {
      points.add(new LatLng(bikeStation.points[i][0], bikeStation.points[i][1], false));
    }
  }

  /**
   * Straight-line metres from the location marker to the selected station, written by
   * calculateDistance and read by renderDistanceInfoWindow.
   */
  private float distanceToSelectedBikeStation;

  /**
   * Without a location marker nothing changes. showInfoWindow makes the map call getInfoContents
   * again, which redraws the distance; callers pass only the selected station, whose marker
   * drawBikeStations created.
   */
  private void calculateDistance(double latitude, double longitude) {
    if (mMyLocationMarker != null) {
      distanceToSelectedBikeStation = AMapUtils.calculateLineDistance(
              mMyLocationMarker.getPosition(),
              new LatLng(latitude, longitude, false));
      mBikeStationMarkers.get(mSelectedStationId).showInfoWindow();
    }
  }

  /**
   * Highlights the new station's marker and polygon first; if the id differs, the old one is set
   * back to normal and hidden, and the valid circle is dropped because it was anchored in the old
   * polygon. E.g. moving from 3 to 9 highlights 9, restores 3, removes the circle, then recomputes
   * distance and route for 9.
   */
  private void resetSelectedBikeStation(long selectedStationId) {
    if (mBikeStationMarkers.get(selectedStationId) != null) {
      mBikeStationMarkers.get(selectedStationId).setIcon(BitmapDescriptorFactory.fromBitmap(
              BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_bike_station_selected))
      );
    }
    if (mBikeStationPolygons.get(selectedStationId) != null) {
      mBikeStationPolygons.get(selectedStationId).setVisible(true);
    }

    // 当选择不同停车点时
    if (selectedStationId != mSelectedStationId) {
      if (mBikeStationMarkers.get(mSelectedStationId) != null) {
        mBikeStationMarkers.get(mSelectedStationId).setIcon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_bike_station_normal))
        );
      }
      if (mBikeStationPolygons.get(mSelectedStationId) != null) {
        mBikeStationPolygons.get(mSelectedStationId).setVisible(false);
      }
      removeLocationOffsetCircle();
    }

    mSelectedStationId = selectedStationId;
    BikeStation selectedStation = mBikeStations.get(mSelectedStationId);
    if (selectedStation != null) {
      calculateDistance(selectedStation.gLatitude, selectedStation.gLongitude);
      calculateWalkRoute(selectedStation.gLatitude, selectedStation.gLongitude);
    }
  }

  /**
   * A null station shows empty strings for name and space count.
   */
  @SuppressWarnings("ConstantConditions")
  private void displayBikeStationDetails(@NonNull BikeStation bikeStation) {
    String name = "";
    String amount = "";
    if (bikeStation != null) {
      name = bikeStation.name;
      amount = String.valueOf(bikeStation.totalSpaces);
    }

    tvAddress.setText(name);
    tvAmount.setText(amount);
  }

  private BikeStationWalkRouteOverlay routeOverlay;
  /**
   * Kept so onDestroy can unsubscribe from the latest route request.
   */
  private Subscription walkRouteSubscription;

  /**
   * Needs a location marker; the route is computed on an IO thread from the current position to
   * the given point, and results come back on the main thread where the map is changed.
   */
  private void calculateWalkRoute(double latitude, double longitude) {
    if (mMyLocationMarker != null) {
      final LatLng destination = new LatLng(latitude, longitude, false);

      showLoadingDialog();

      walkRouteSubscription = AMapServicesClient.calculateWalkRouteObservable(mMyLocationMarker.getPosition(), destination)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<WalkRouteResult>() {
                @Override public void call(WalkRouteResult routeResult) {

                  dismissLoadingDialog();

                  // The previous overlay is removed before drawing, and on failure too, so at most
                  // one route is on the map.
                  clearWalkRouteOverlay();

                  if (routeResult == null || ListUtil.isEmpty(routeResult.getPaths())) {
                    ToastUtil.showToast(R.string.bike_station_route_analysis_failure);
                    return;
                  }

                  // Only the first path of the result is drawn, and the camera is fitted to it.
                  final WalkPath walkPath = routeResult.getPaths().get(0);

                  routeOverlay = new BikeStationWalkRouteOverlay(BikeStationActivity.this.getContext(), BikeStationActivity.this.mMap,
                          walkPath, routeResult.getStartPos(), routeResult.getTargetPos());
                  routeOverlay.addToMap();
                  routeOverlay.zoomToSpan();

                  int dis = (int) walkPath.getDistance();
                  int dur = (int) walkPath.getDuration();
                }
              }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {

                  dismissLoadingDialog();

                  clearWalkRouteOverlay();

                  ToastUtil.showToast(R.string.bike_station_route_analysis_failure);
                }
              });
    }
  }

  private void clearWalkRouteOverlay() {
    if (routeOverlay != null) {
      routeOverlay.removeFromMap();
      routeOverlay = null;
    }
  }

  /**
   * Opens the help dialog only when none is visible. Its button clears the reference and runs
   * onSlideView; the second callback sets the button's enabled state from the current Wi-Fi state.
   */
  private void onClickLocationIncorrect() {
    if (mHelpDialog == null || !mHelpDialog.isVisible()) {
      mHelpDialog = HelpDialogFragment.showDialog(getSupportFragmentManager(),
              R.drawable.fg_open_wifi_to_locate_correct,
              getString(R.string.bike_station_btn_i_have_opened_wifi),
              view -> {
                mHelpDialog = null;
                onSlideView();
              },
              () -> {
                if (mHelpDialog != null) {
                  mHelpDialog.enableButton(NetworkUtil.isWifiEnabled(getContext()));
                }
              });
    }
  }

  /**
   * The sensor helper is re-registered and pointed at the location marker, which is null before
   * the first fix; onPause releases both.
   */
  @Override protected void onResume() {
    super.onResume();
    mMapView.onResume();
    if (mSensorHelper != null) {
      mSensorHelper.registerSensorListener();
      mSensorHelper.setCurrentMarker(mMyLocationMarker);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    mMapView.onPause();
    if (mSensorHelper != null) {
      mSensorHelper.unRegisterSensorListener();
      mSensorHelper.setCurrentMarker(null);
    }
  }

  /**
   * Buses, callbacks and a walking route still calculated are released before the map is destroyed,
   * and the countdown is cancelled so it cannot call hideWifiTips after destruction.
   */
  @Override protected void onDestroy() {
    super.onDestroy();

    dismissLoadingDialog();
    SDKEventBus.getDefault().unregister(this);
    unregisterEventBus();
    mHandler.removeCallbacksAndMessages(null);
    if (walkRouteSubscription != null) {
      walkRouteSubscription.unsubscribe();
    }
    mMapView.onDestroy();
    if (mWifiTipsCountDown != null) {
      mWifiTipsCountDown.cancel();
      mWifiTipsCountDown = null;
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  @Override public void onLowMemory() {
    super.onLowMemory();
    mMapView.onLowMemory();
  }

  /**
   * Station markers carry their BikeStation via setObject; the helpers below read it to decide
   * whether a marker is theirs.
   */
  private final class AMapEventListener implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {

    /**
     * Returns true only for station markers, after showing their details and changing the
     * selection; other markers get false and are left to the map's default handling.
     */
    @Override public boolean onMarkerClick(Marker marker) {
      boolean isHandled = false;
      if (BikeStation.class.isInstance(marker.getObject())) {
        BikeStation station = (BikeStation) marker.getObject();
        displayBikeStationDetails(station);
        resetSelectedBikeStation(station.id);
        isHandled = true;
      }
      return isHandled;
    }

    /**
     * Returning null keeps the map's default window frame and asks getInfoContents for the inner
     * view.
     */
    @Override public View getInfoWindow(Marker marker) {
      return null;
    }

    /**
     * Only the selected station gets content; for any other marker null is returned.
     */
    @Override public View getInfoContents(Marker marker) {
      View infoContent = null;
      if (BikeStation.class.isInstance(marker.getObject())) {
        BikeStation station = (BikeStation) marker.getObject();
        if (station.id == mSelectedStationId) {
          infoContent = getLayoutInflater().inflate(R.layout.info_window_bike_station_distance, null);
          renderDistanceInfoWindow(station, infoContent);
        }
      }
      return infoContent;
    }

    /**
     * Shows the distance truncated to whole metres, e.g. 123.8 becomes "123". A non-null valid
     * circle means arrived: arrived background and hidden children; otherwise the distance look,
     * the not-reach tip and the guide animation.
     */
    private void renderDistanceInfoWindow(BikeStation station, View view) {
      // 距离:
      TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
      tvDistance.setText(String.valueOf((int) distanceToSelectedBikeStation));

      if (debugTextView != null) {
        debugTextView.setText("真实距离: " + String.valueOf(distanceToSelectedBikeStation) + "米");
      }

      if (validLocationOffsetCircle != null) {
        // 到达
        view.setBackgroundResource(R.drawable.bg_bike_station_arrived);
        ViewUtil.hideAllChildrenViews((ViewGroup) view);
        mTVNotReachTip.setVisibility(View.GONE);
      } else {
        // 距离
        view.setBackgroundResource(R.drawable.bg_bike_station_distance);
        ViewUtil.showAllChildrenViews((ViewGroup) view);
        mTVNotReachTip.setVisibility(View.VISIBLE);

        ImageView ivGuide = (ImageView) view.findViewById(R.id.ivGuide);
        // Stopping a running animation before start makes it play again from the first frame, as
        // start does nothing while it runs.
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.bike_station_guide_drawable);
        if (animationDrawable != null) {
          ivGuide.setImageDrawable(animationDrawable);
          if (animationDrawable.isRunning()) {
            animationDrawable.stop();
          }
          animationDrawable.start();
        }
      }
    }

    /**
     * Tapping the info window opens route navigation to the selected station.
     */
    @Override public void onInfoWindowClick(Marker marker) {
      onClickMapNaviMode();
    }
  }

  /**
   * With a fix the camera moves to it; without one the location service is started, and its fix
   * arrives as an AMapLocationChangedEvent.
   */
  @OnClick(R.id.ivMapMyLocation) public void onClickMapMyLocation() {
    if (mMyLocationMarker != null) {
      mMap.animateCamera(CameraUpdateFactory.changeLatLng(mMyLocationMarker.getPosition()));
    } else {
      AMapLocationService.startLocation(getContext());
    }
  }

  /**
   * Needs both a fix and a marker for the selected station; otherwise the click does nothing.
   */
  @OnClick(R.id.ivMapNaviMode) public void onClickMapNaviMode() {
    if (mMyLocationMarker != null) {
      Marker selectedBikeStationMarker = mBikeStationMarkers.get(mSelectedStationId);
      if (selectedBikeStationMarker != null) {
        RouteNaviActivity.launchFrom(getContext(), mMyLocationMarker.getPosition(), selectedBikeStationMarker.getPosition());
      }
    }
  }

  // ************** event bus

  private void registerEventBus() {
    // EventBus throws when the same subscriber registers twice, hence the isRegistered checks on
    // both sides.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void unregisterEventBus() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Resets the slide text when a confirmed single-bike order has run its countdown to zero or
   * below and its kind 2 bike is still unlocked; any other order event is ignored.
   */
  public void onEvent(OrderStateEvent event) {
    Order.Item order = event.order;
    Bike bike = event.bike;

    if (order != null && OrderStatus.Confirmed.equals(order.status) && BikeManager.orderIsSingleBike(order)
            && order.countdown <= 0 && bike != null && !bike.isLocked && 2 == bike.kind) {
      // 单车 蓝牙 倒计时为0
      setSlideViewText(getString(R.string.slide_lock_bluetooth_button_single));
    }
  }

  /**
   * AMapLocation reports success with error code 0, so missing or failed fixes change nothing.
   * mSensorHelper comes from setUpMap.
   */
  public void onEvent(AMapLocationChangedEvent event) {
    AMapLocation aMapLocation = event.aMapLocation;
    if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
      return;
    }
    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude(), false);
    configMyLocationCircle(latLng, aMapLocation.getAccuracy());
    configMyLocationMarker(latLng);
    mSensorHelper.setCurrentMarker(mMyLocationMarker);

    Polygon selectedPolygon = mBikeStationPolygons.get(mSelectedStationId);
    // Each fix inside the selected polygon moves the valid circle to that fix. A fix outside the
    // polygon but inside the circle keeps the circle. Any other fix removes it. With no selected
    // station there is no polygon, and every fix is outside.
    if (selectedPolygon != null && selectedPolygon.contains(latLng)) {
      addLocationOffsetCircle(latLng);
      if (debugTextView2 != null) {
        debugTextView2.setText("距离上次有效坐标: 0米.");
      }
    } else {
      if (validLocationOffsetCircle != null && validLocationOffsetCircle.contains(latLng)) {
        if (debugTextView2 != null) {
          debugTextView2.setText("距离上次有效坐标: "
                  + AMapUtils.calculateLineDistance(validLocationOffsetCircle.getCenter(), latLng) + "米");
        }
      } else {
        removeLocationOffsetCircle();
        if (debugTextView2 != null) {
          debugTextView2.setText("没有有效的位置记录");
        }
      }
    }

    BikeStation selectedStation = mBikeStations.get(mSelectedStationId);
    if (selectedStation != null) {
      calculateDistance(selectedStation.gLatitude, selectedStation.gLongitude);
    }

    // Only the first successful fix moves the camera to zoom 18 and requests a walking route to a
    // selected station. Later fixes update only the distance.
    if (!mHasSuccessfulPosition) {
      mHasSuccessfulPosition = true;
      mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
      if (selectedStation != null) {
        calculateWalkRoute(selectedStation.gLatitude, selectedStation.gLongitude);
      }
    }
  }

  /**
   * Only the fully enabled and disabled states change anything; transition states fall through the
   * switch.
   */
  public void onEvent(WifiStateChangedEvent event) {
    switch (event.wifiState) {
      case WifiManager.WIFI_STATE_DISABLED:// 1
        // wifi已关闭
        navigationBar.getRightView().setVisibility(View.VISIBLE);
        if (mHelpDialog != null) {
          mHelpDialog.enableButton(false);
        }
        break;
      case WifiManager.WIFI_STATE_ENABLED: // 3
        // wifi已经打开
        navigationBar.getRightView().setVisibility(View.GONE);
        if (mHelpDialog != null) {
          mHelpDialog.enableButton(true);
        }
        break;
    }
  }

  // ************** event bus end

  private void setUpMap() {
    if (mMap == null) {
      mMap = mMapView.getMap();
      UiSettings uiSettings = mMap.getUiSettings();
      uiSettings.setZoomControlsEnabled(false);
      uiSettings.setRotateGesturesEnabled(false);
      uiSettings.setTiltGesturesEnabled(false);
      uiSettings.setMyLocationButtonEnabled(false);
      uiSettings.setCompassEnabled(false);
      uiSettings.setGestureScaleByMapCenter(true);

      mSensorHelper = new AMapSensorEventHelper(this);
      mSensorHelper.registerSensorListener();

      mMap.setOnMarkerClickListener(mAMapEventListener);
      mMap.setInfoWindowAdapter(mAMapEventListener);
      mMap.setOnInfoWindowClickListener(mAMapEventListener);

      LocationInfo appLocation = MainApplication.getApplication().getAppLocation();
      if (appLocation != null) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(appLocation.getLatitude(), appLocation.getLongitude(), false), 18));
      }
    }
  }

  /**
   * The circle is made on the first fix and afterwards only moved and resized to the new accuracy
   * radius in metres.
   */
  private void configMyLocationCircle(LatLng latLng, double radius) {
    if (mMyLocationCircle != null) {
      mMyLocationCircle.setCenter(latLng);
      mMyLocationCircle.setRadius(radius);
    } else {
      CircleOptions options = new CircleOptions()
              .strokeWidth(1)
              .fillColor(Color.argb(10, 0, 0, 180))
              .strokeColor(Color.argb(180, 3, 145, 255))
              .center(latLng)
              .radius(radius)
              .zIndex(0.f);
      mMyLocationCircle = mMap.addCircle(options);
    }
  }

  /**
   * Made on the first fix, then only moved; it is centre-anchored and not clickable, so marker
   * clicks never reach it.
   */
  private void configMyLocationMarker(LatLng latLng) {
    if (mMyLocationMarker != null) {
      mMyLocationMarker.setPosition(latLng);
    } else {
      MarkerOptions options = new MarkerOptions()
              .title("My location")
              .snippet("My location")
              .icon(BitmapDescriptorFactory.fromBitmap(
                      BitmapFactory.decodeResource(getResources(), R.drawable.map_marker_bike_station_my_location))
              )
              .anchor(0.5f, 0.5f)
              .zIndex(0.f)
              .position(latLng);
      mMyLocationMarker = mMap.addMarker(options);
      mMyLocationMarker.setClickable(false);
    }
  }

  /**
   * Non-null means the rider counts as arrived at the selected station: onSlideView sends its
   * centre and renderDistanceInfoWindow shows the arrived look.
   */
  private Circle validLocationOffsetCircle;

  /**
   * The circle stays invisible and serves only for contains(). Its radius is
   * parkingFilteringParameters when greater than 0, otherwise (or without app settings) 10 metres. The radius is fixed when
   * the circle is created, and later calls only move its centre.
   */
  private void addLocationOffsetCircle(LatLng latLng) {
    if (validLocationOffsetCircle != null) {
      validLocationOffsetCircle.setCenter(latLng);
      validLocationOffsetCircle.setVisible(false);
    } else {

      // 设置地图判定半径
      CircleOptions options = new CircleOptions()
              .strokeWidth(1)
              .fillColor(Color.parseColor("#7fffff00"))
              .strokeColor(0xffffff00)
              .center(latLng)
              .radius(AppSettings.getInstance().getAppSettings() != null && AppSettings.getInstance().getAppSettings().parkingFilteringParameters > 0 ? AppSettings.getInstance().getAppSettings().parkingFilteringParameters : 10)
              .zIndex(0.f)
              .visible(false);
      validLocationOffsetCircle = mMap.addCircle(options);
    }
  }

  /**
   * Removes the circle from the map and nulls the field, which switches the screen back to the
   * not-arrived state.
   */
  private void removeLocationOffsetCircle() {
    if (validLocationOffsetCircle != null) {
      validLocationOffsetCircle.remove();
      validLocationOffsetCircle = null;
    }
  }

  /**
   * The tip slides in and a five-second timer is started unless one already exists; the timer
   * hides it again.
   */
  private void showWifiTips() {
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_enter);
    mTVWifiTips.startAnimation(animation);
    mTVWifiTips.setVisibility(View.VISIBLE);

    if (mWifiTipsCountDown == null) {
      mWifiTipsCountDown = new WifiTipsCountDown();
      mWifiTipsCountDown.start();
    }
  }

  /**
   * Called by the timer's onFinish; cancelling the finished timer does nothing, and nulling the
   * field lets showWifiTips start a new one.
   */
  private void hideWifiTips() {
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_exit);
    mTVWifiTips.startAnimation(animation);
    mTVWifiTips.setVisibility(View.GONE);

    if (mWifiTipsCountDown != null) {
      mWifiTipsCountDown.cancel();
      mWifiTipsCountDown = null;
    }
  }

  /**
   * Runs five seconds with 500 ms ticks; the ticks do nothing and only onFinish acts.
   */
  private final class WifiTipsCountDown extends CountDownTimer {

    public WifiTipsCountDown() {
      super(5000, 500);
    }

    @Override public void onTick(long millisUntilFinished) {
    }

    @Override public void onFinish() {
      hideWifiTips();
    }
  }

  private TextView debugTextView;
  private TextView debugTextView2;

  private Circle debugValidLocationOffsetCircleCenter;
}
