/*
 * The home activity owns the map view and what it draws (my-location marker, bike and station
 * markers, ride-area polygons, a walking route), the two top cards, the unlock and lock buttons,
 * the drawer, the map menu and the ad slots. onCreate builds these in a fixed order, then
 * requestStartupData loads settings, billing rules and member info, whose results come back
 * through onRentalBillingRules and onUserInfo. BikeManager holds the current order and bike and
 * calls back through orderChanaged and complete; two event buses and a local broadcast deliver
 * location, order push, sign-in and session-end news. Every path that can change the ride or login
 * state ends in resetMapButtons.
 */
package com.renladex.bike.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.event.SDKEventBus;
import com.bratarel.loginlib.event.SignedInEvent;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.ui.widget.NavigationBar;
import com.bratarel.loginlib.util.DebugLog;
import com.bratarel.loginlib.util.ListUtil;
import com.bratarel.loginlib.util.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renladex.bike.AppBaseActivity;
import com.renladex.bike.BuildConfig;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.volleyresponse.BikeStationsResponse;
import com.renladex.bike.api.volleyresponse.BusinessScopesResponse;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.common.AppConstants;
import com.renladex.bike.event.OrderPushEvent;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.jpush.SendNotificationIdService;
import com.renladex.bike.map.AMapLocationChangedEvent;
import com.renladex.bike.map.AMapServicesClient;
import com.renladex.bike.map.LatLngAddress;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.map.MapViewController;
import com.renladex.bike.map.overlay.BikeStationWalkRouteOverlay;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.FeedbakRequest;
import com.renladex.bike.model.request.Version;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.BikeStation;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.service.AMapLocationService;
import com.renladex.bike.ui.ad.AdsHomePopDialog;
import com.renladex.bike.ui.ad.AdsViewController;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.bluetooth.BluetoothShakeActivity;
import com.renladex.bike.ui.dialog.AroundBikesDialogFragment;
import com.renladex.bike.ui.dialog.BottomDialogFragment;
import com.renladex.bike.ui.dialog.DialogFragmentCheckVersion;
import com.renladex.bike.ui.home.AbsLockButtonController;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.home.BikeMethodPop;
import com.renladex.bike.ui.home.HomMapMenuPopView;
import com.renladex.bike.ui.home.HomeTopActivityBikePopWindow;
import com.renladex.bike.ui.home.HomeTopPopWindow;
import com.renladex.bike.ui.home.InterceptOnClickListener;
import com.renladex.bike.ui.home.LockButtonControllerImpl;
import com.renladex.bike.ui.home.LockIntroController;
import com.renladex.bike.ui.navi.RouteNaviActivity;
import com.renladex.bike.ui.report.ReportFailureActivity;
import com.renladex.bike.ui.station.BikeStationActivity;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.ui.user.MyCreditActivity;
import com.renladex.bike.ui.user.MyRedPacketActivity;
import com.renladex.bike.ui.user.settings.SettingsActivity;
import com.renladex.bike.ui.user.settings.SettingsFeedbackActivity;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.renladex.bike.ui.user.wallet.MyWalletActivity;
import com.renladex.bike.ui.version.CheckVersion;
import com.renladex.bike.ui.weight.DrawerSecondMenu;
import com.renladex.bike.ui.weight.DrawerStepView;
import com.renladex.bike.util.AdShowUtil;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home screen: the map with the bikes or parking stations around, the top card of the picked
 * bike or of the ride, the unlock and lock buttons, the drawer, the menus and the ads.
 */
public class MainActivity extends AppBaseActivity implements AdImagePagerAdapter.IClickAdImageListener,
        BikeManager.BikeStatusChanagedListener {

    /**
     * Request code for SearchLocationActivity; onActivityResult moves the camera to the chosen
     * point only when this code comes back with RESULT_OK and data.
     */
    public static final int REQUEST_CODE_SEARCH_LOCATION = 10;
    /**
     * Extra that carries a JumpKindData; onNewIntent reads it and removes it from the intent once
     * handled.
     */
    private static final String INTENT_KEY_JUMP = "jump_kind_data";
    /** The ad group of the home screen's positions. */
    private static final String HOME_AD_GROUP = "HomeGroup";
    /**
     * Key in the activity's private preferences; true means the lock intro is no longer shown at
     * start.
     */
    private static final String PREFERENCE_LOCK_INTRO = "lock_intro_do_not_show";
    /**
     * Extras handed to GetBikeCodeActivity and BluetoothShakeActivity; CREATEORDER carries the
     * chosen billing rule's code.
     */
    private static final String BIKE_CODE_PURPOSE = "bike_code_purpose";
    private static final String CREATEORDER = "CREATEORDER";

    /**
     * The live home screen, set first in onCreate and cleared in onDestroy only when it still
     * points at the instance being destroyed, so a newer instance is not unset by an older one.
     * Static callbacks read it through getInstance and must allow for null.
     */
    private static MainActivity sInstance;
    /**
     * One-shot flag: onResume clears it before posting the reload, so one request leads to exactly
     * one startup and map reload.
     */
    private static boolean sRefreshMapView;

    NavigationBar navigationBar;
    DrawerLayout mDrawerLayout;
    ViewGroup leftDrawer;
    HomeTopPopWindow mTopUseBikeView;
    ViewSwitcher viewSwitcherBtnMapTop;
    ImageView btnMapTopHangTag;
    ImageView btnQrLockHangTag;
    TextView btnMapTop;
    ViewGroup btnMapMainContainer;
    ViewGroup mapArea;
    ViewGroup mapContainer;
    ViewGroup mapRefreshContainer;
    ImageView ivMapRefresh;
    ImageView ivMapRecommendedBikeStation;
    CheckBox cbMapMenu;
    DrawerStepView stepView;
    SimpleDraweeView avatar;
    ViewGroup personalTopAdsView;
    ViewGroup personalBottomAdsView;
    ViewGroup homeMarqueeAdsView;
    ViewGroup homeTopAdsView;
    ViewGroup homeTopAdsView2;
    ViewGroup homeMiddleAdsView;
    ImageView mIVRideArea;
    RadioGroup mRGTopCheck;
    RadioButton mRBBike;
    RadioButton mRBStation;
    ViewGroup mBtnMustRead;
    TextView mTVMustRead;
    ImageView mIVMustReadIcon;
    HomeTopActivityBikePopWindow mHomeTopActBike;

    /**
     * Released in onDestroy, after the controllers that use the views are destroyed.
     */
    private Unbinder mUnbinder;
    private MapView mMapView;
    /**
     * Comes from mMapView in initMap; every marker, polygon and camera move goes through it, so
     * nothing map-related may run before initMap.
     */
    AMap mMap;
    private AMapEventListener mAMapEventListener;
    private NearbyBikeController mNearbyBikeController;
    private LockButtonControllerImpl mLockButtonController;
    private LockIntroController mLockIntroController;
    private HomMapMenuPopView mMapMenu;
    private DrawerSecondMenu mDrawerSecondMenu;
    private TextView mTVNickName;
    private TextView mTVMessageCount;
    private TextView mTVCenterAddress;
    /**
     * One controller per banner slot, keyed by the slot's view; showBannerAds looks controllers up
     * by view, so only the five views registered in initAds may be passed to it.
     */
    private final Map<ViewGroup, AdsViewController> mAdsControllers = new HashMap<>();

    /**
     * Null until the first location is known; once created it is only moved, never removed or
     * reset in this class, so getMyLatLng stays non-null after the first fix.
     */
    private Marker mMyLocationMarker;
    /**
     * Replaced as a whole by showBikes; each marker carries its Bike as the marker object, which
     * onMarkerClick tests by type.
     */
    private final List<Marker> mBikeMarkers = new ArrayList<>();
    /**
     * Built by showStations in the same order as mBikeStations, so index 0 of both lists is the
     * same station.
     */
    private final List<Marker> mStationMarkers = new ArrayList<>();
    /**
     * Empty means the ride area is not loaded yet; once filled, the ride-area button toggles
     * visibility instead of asking the server again.
     */
    private final List<Polygon> mRideAreaPolygons = new ArrayList<>();
    /**
     * The last station list drawn, in the server's order; index 0 is taken as the nearest station,
     * and findStationAt and the station list screen read it.
     */
    ArrayList<BikeStation> mBikeStations = new ArrayList<>();
    /**
     * Walking route to the picked bike; a new route removes the old one first and stopGps removes
     * it and sets it to null.
     */
    private BikeStationWalkRouteOverlay mWalkRouteOverlay;
    /**
     * The bike whose card is shown; asynchronous answers about a bike compare themselves with it
     * and are dropped once another bike, or none, is picked.
     */
    Bike mSelectedBike;

    /**
     * Never null: onRentalBillingRules replaces a null answer with an empty RentalBillingRules.
     */
    private RentalBillingRules mRentalBillingRules = new RentalBillingRules();
    /**
     * Posted on every onResume so the unread badge is asked for each time the screen shows, and
     * removed in onDestroy.
     */
    private final Runnable mMessageStatsRunnable = new MainActivity$2(this);
    /**
     * Only the latest reverse-geocode of the map centre: the previous one is unsubscribed before a
     * new one starts and on destroy, so an older answer cannot overwrite a newer address.
     */
    private Subscription mAddressSubscription;
    /** The session's end (expired, or an anonymous one in its place) leaves no member to show. */
    private final BroadcastReceiver mSessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handled like a member update, so the drawer and the buttons read the login state
            // again.
            onEvent(new UserInfoUpdatedEvent());
        }
    };

    /**
     * Called once map data has been requested: for the bikes tab right away, for stations only
     * after a successful answer has been drawn; a failed station request never calls it.
     */
    public interface IRequestStationsListener {
        void onFinish();
    }

    /**
     * Opens the home screen, or comes back to the one that is open.
     */
    public static void launchFrom(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a home screen already in the task, clearing the screens
        // above it and handing the intent to onNewIntent instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // A context that is not an activity, such as a service, can only start an activity in
            // a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the home screen, which then opens what the tapped ad points at.
     */
    public static void launchFrom(Context context, JumpKindData jumpKindData) {
        Intent intent = new Intent(context, MainActivity.class);
        // The jump is carried in the intent; onCreate passes its intent to onNewIntent, so the
        // target opens whether the screen is new or delivered to again.
        intent.putExtra(INTENT_KEY_JUMP, jumpKindData);
        context.startActivity(intent);
    }

    /**
     * Null whenever no home screen is alive.
     */
    public static MainActivity getInstance() {
        return sInstance;
    }

    /**
     * Asks the home screen to reload its map when it shows again.
     */
    public static void setRefreshMapView(boolean refreshMapView) {
        sRefreshMapView = refreshMapView;
    }

    public RentalBillingRules getRentaBillingRules() {
        return mRentalBillingRules;
    }

    /**
     * Looks the code up in the current rules' items; before the rules arrive this searches the
     * empty default.
     */
    public RentalBillingRules.Item getRentaBillingRuleByCode(String code) {
        return RentalBillingRules.getRentalBillingRule(mRentalBillingRules.items, code);
    }

    /**
     * Setup order matters: sInstance and the views come first, the buses and the BikeManager
     * listener before any data request, and the init steps in the order that builds the objects
     * later steps use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(R.layout.activity_main);
        mUnbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onEvent methods receive location, member,
        // order-push and sign-in events through them.
        EventBus.getDefault().register(this);
        SDKEventBus.getDefault().register(this);
        // Both an expired session and an anonymous sign-in in its place reach mSessionReceiver.
        IntentFilter sessionEnds = new IntentFilter(LoginLibrary.ACTION_SESSION_EXPIRES);
        sessionEnds.addAction(LoginLibrary.ACTION_ANONYMOUS_SIGN_IN);
        LocalBroadcastManager.getInstance(this).registerReceiver(mSessionReceiver, sessionEnds);
        // Makes this screen receive bikeChanged, orderChanaged and complete from BikeManager.
        BikeManager.getInstance().addListener(this);

        // initMap creates mMap and mNearbyBikeController, initMapButtons creates
        // mLockButtonController and mMapMenu, and resetMapButtons uses all of these, so it has to
        // run after the init steps.
        initMap(savedInstanceState);
        initTopView();
        initDrawer();
        initMapButtons();
        initAds();
        resetMapButtons();

        requestStartupData();
        // The version check runs once at start; requestCheckVersionObservable turns a failure into
        // a null item, so the subscriber gets no error.
        requestCheckVersionObservable().subscribe(MainActivity$$Lambda$10.lambdaFactory$(this, false));
        // Posted so it runs after the first layout pass of the map area.
        mapArea.post(MainActivity$$Lambda$4.lambdaFactory$(this));
        // The fix arrives later as an AMapLocationChangedEvent.
        AMapLocationService.startLocation(this);
        // The launching intent goes through the same handling as later ones.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JumpKindData jumpKindData = intent.getParcelableExtra(INTENT_KEY_JUMP);
        if (jumpKindData != null) {
            // Removed before handling, so handling the same intent object again finds no jump.
            intent.removeExtra(INTENT_KEY_JUMP);
            onClickAdImage(jumpKindData);
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // The map view is created in code and added to its container; its lifecycle has to be
        // forwarded by hand: onCreate here, then onResume, onPause, onSaveInstanceState,
        // onLowMemory and onDestroy below.
        mMapView = new MapView(this);
        mapContainer.addView(mMapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mMapView.onCreate(savedInstanceState);
        mMap = mMapView.getMap();
        // The map's own zoom and my-location buttons are off; the screen has its own location
        // button.
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // One listener serves camera, marker, map-click, info-window and window-click callbacks,
        // and keeps the last known city for the ride-area request.
        mAMapEventListener = new AMapEventListener();
        mMap.setOnCameraChangeListener(mAMapEventListener);
        mMap.setOnMarkerClickListener(mAMapEventListener);
        mMap.setOnMapClickListener(mAMapEventListener);
        mMap.setInfoWindowAdapter(mAMapEventListener);
        mMap.setOnInfoWindowClickListener(mAMapEventListener);
        mNearbyBikeController = new NearbyBikeController(this);

        // A location already known to the application places the marker and camera before a fresh
        // fix, and also means the first fix later does not move the camera again.
        LocationInfo location = MainApplication.getApplication().getAppLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            configMyLocationMarker(latLng);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, AppConstants.DEFAULT_MAP_ZOOM));
        }
    }

    private void initTopView() {
        mTopUseBikeView.setActivity(this);
        // Both top cards start hidden; picking a bike shows one of them.
        mTopUseBikeView.setVisibility(View.GONE);
        mTopUseBikeView.setOnCloseVisibleChangeListener(MainActivity$$Lambda$29.lambdaFactory$(this));
        mTopUseBikeView.setOnTroubleClickListener(MainActivity$$Lambda$2.lambdaFactory$(this));
        mTopUseBikeView.setOnReportFailureListener(MainActivity$$Lambda$1.lambdaFactory$(this));
        mTopUseBikeView.setOnShowCountDownListener(MainActivity$$Lambda$3.lambdaFactory$(this));
        mTopUseBikeView.getTopViewAddressView().setAroundBikesClickListener(MainActivity$$Lambda$47.lambdaFactory$(this));
        mHomeTopActBike.setVisibility(View.GONE);
        mHomeTopActBike.setOnFindBikeClickListener(MainActivity$$Lambda$38.lambdaFactory$(this));
        mHomeTopActBike.setOnCheckDetailClickListener(MainActivity$$Lambda$43.lambdaFactory$(this));
    }

    private void initDrawer() {
        navigationBar.setTitleText(R.string.app_name);
        navigationBar.addLeftView(getString(R.string.home_personal), MainActivity$$Lambda$5.lambdaFactory$(this));
        // The help button opens the help pager of MainActivity$4, the same one the map menu's help
        // item opens.
        navigationBar.addRightView(getString(R.string.home_help), new MainActivity$4(this));
        avatar.setOnClickListener(MainActivity$$Lambda$6.lambdaFactory$(this));
        mTVNickName = (TextView) leftDrawer.findViewById(R.id.tvNickName);
        // Avatar and nickname share one listener.
        mTVNickName.setOnClickListener(MainActivity$$Lambda$6.lambdaFactory$(this));
        // Looked up on the whole activity, not inside the drawer.
        mTVMessageCount = (TextView) findViewById(R.id.tvMessageCount);

        leftDrawer.findViewById(R.id.tvDrawerWallet).setOnClickListener(MainActivity$$Lambda$27.lambdaFactory$(this));
        leftDrawer.findViewById(R.id.tvDrawerRedPacket).setOnClickListener(MainActivity$$Lambda$28.lambdaFactory$(this));
        leftDrawer.findViewById(R.id.tvDrawerSeasonTicket).setOnClickListener(MainActivity$$Lambda$33.lambdaFactory$(this));
        leftDrawer.findViewById(R.id.tvDrawerSettings).setOnClickListener(MainActivity$$Lambda$36.lambdaFactory$(this));
        leftDrawer.findViewById(R.id.tvDrawerMore).setOnClickListener(MainActivity$$Lambda$42.lambdaFactory$(this));

        mDrawerSecondMenu = (DrawerSecondMenu) leftDrawer.findViewById(R.id.drawerSecondMenu);
        mDrawerSecondMenu.setVisibility(View.GONE);
        View.OnClickListener secondMenuListener = MainActivity$$Lambda$46.lambdaFactory$(this);
        // All nine second-menu entries share one listener that tells them apart by view id.
        for (int id : new int[]{R.id.tvMyOrder, R.id.tvMyJourney, R.id.tvMyCredit, R.id.tvActCenter, R.id.tvReportFault,
                R.id.tvFeedback, R.id.tvPhoneCharge, R.id.tvInvite, R.id.tvInstruction}) {
            mDrawerSecondMenu.findViewById(id).setOnClickListener(secondMenuListener);
        }
        // Shows the login state at once; the member info from the server comes later through
        // onUserInfo.
        refreshUserInfo();
    }

    private void initMapButtons() {
        mLockButtonController = new LockButtonControllerImpl(btnMapMainContainer);
        mLockIntroController = new LockIntroController((ViewGroup) findViewById(R.id.lock_intro));
        mLockIntroController.setText(R.string.home_lock_intro);
        // "Do not show again" only writes the flag; the check at start reads the same key.
        mLockIntroController.setOnDoNotShowAgainClickListener(v -> getPreferences(MODE_PRIVATE).edit().putBoolean(PREFERENCE_LOCK_INTRO, true).apply());
        btnMapTop.setOnClickListener(new MainActivity$21(this));

        mRGTopCheck.setOnCheckedChangeListener(MainActivity$$Lambda$12.lambdaFactory$(this));
        mBtnMustRead.setOnClickListener(MainActivity$$Lambda$9.lambdaFactory$(this));
        mMapMenu = (HomMapMenuPopView) findViewById(R.id.map_menu);
        mMapMenu.setOnItemClickListener(MainActivity$$Lambda$45.lambdaFactory$(this));
        // Checking shows the menu, unchecking hides it; back and a menu item tap uncheck it.
        cbMapMenu.setOnCheckedChangeListener((buttonView, isChecked) -> mMapMenu.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        mTVCenterAddress = (TextView) findViewById(R.id.tvCenterAddress);
    }

    private void initAds() {
        // Five banner slots get a controller each; the marquee slot has its own click listener
        // instead.
        for (ViewGroup adsView : new ViewGroup[]{homeTopAdsView, homeTopAdsView2, homeMiddleAdsView, personalTopAdsView,
                personalBottomAdsView}) {
            AdsViewController controller = new AdsViewController(adsView);
            // Closing a banner only hides its slot for now; the next ads answer may show it again.
            controller.setOnCloseClickListener(view -> view.setVisibility(View.GONE));
            controller.setOnClickAdImageListener(this);
            mAdsControllers.put(adsView, controller);
        }
        homeMarqueeAdsView.setOnClickListener(new MainActivity$23(this));
        // A failed ads request becomes an empty stream, so nothing is drawn and nothing reaches
        // the subscriber; on success the map step draws the banners and passes the pop-up ads on.
        requestGetAdGroupsObservable()
                .map(MainActivity$$Lambda$24.lambdaFactory$(this))
                .subscribe(MainActivity$$Lambda$11.lambdaFactory$(this), new ErrorCodeAction(this));
    }

    /**
     * Settings, then the billing rules, then the member's info; each step needs the one before.
     */
    void requestStartupData() {
        // Each call starts a new chain; nothing cancels one still running, so two calls close
        // together can both finish.
        new MainActivity$30(this).run();
    }

    void onRentalBillingRules(RentalBillingRules rules) {
        // A null answer leaves an empty rule set, so the unlock buttons fall back to their checks
        // instead of failing.
        mRentalBillingRules = rules == null ? new RentalBillingRules() : rules;
        // BikeManager keeps its own copy of the items for the ride screens.
        BikeManager.getInstance().setRentalBillingRules(mRentalBillingRules.items);
    }

    /**
     * Shows the member in the drawer and takes up a ride that is still going.
     */
    void onUserInfo(UserInfo userInfo) {
        refreshUserInfo();
        // A non-zero ongoingOrderId means a ride is still open: its order and bike are loaded
        // before the buttons are reset, so the buttons show the ride; on failure the error is
        // shown and the buttons keep their state.
        if (userInfo != null && userInfo.ongoingOrderId != 0) {
            BikeManager.getInstance().requestOrderAndBike(String.valueOf(userInfo.ongoingOrderId))
                    .subscribe(pair -> resetMapButtons(), new ErrorCodeAction(this));
        } else {
            resetMapButtons();
        }
    }

    /**
     * Drawer steps: 0 signed out, 1 signed in, +1 with a deposit record, +1 more for a verified
     * real name only after a deposit. Example: deposit and two verifications gives 3; verified
     * without deposit gives 1.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        boolean signedIn = LoginLibrary.getInstance().isUserSignedIn();
        if (!signedIn || userInfo == null) {
            // Signed in but without member info yet: the name is blanked and the step is 1 until
            // onUserInfo refreshes.
            mTVNickName.setText(signedIn ? null : getString(R.string.home_sign_in));
            avatar.setImageURI((Uri) null);
            stepView.setStep(signedIn ? 1 : 0);
            return;
        }
        mTVNickName.setText(userInfo.nickName);
        // An empty portrait URL leaves whatever the avatar already shows.
        if (!TextUtils.isEmpty(userInfo.portraitUrl)) {
            avatar.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(userInfo.portraitUrl)
                    .setControllerListener(new MainActivity$15(this))
                    .setOldController(avatar.getController())
                    .build());
        }
        int step = 1;
        if (userInfo.hasForegiftRecord) {
            step++;
            if (userInfo.realNameVerifiedCount > 0) {
                step++;
            }
        }
        stepView.setStep(step);
    }

    /**
     * The buttons under the map follow the ride: sign in first; unlock (scan, Bluetooth or both,
     * as the billing rules allow) without a ride; lock while riding a Bluetooth bike.
     */
    void resetMapButtons() {
        // Called after any change to login, member, order or rules; it rebuilds every button
        // listener each time, so the listeners always read the current state.
        Order.Item order = BikeManager.getInstance().getCurOrder();
        Bike bike = BikeManager.getInstance().getCurBike();
        boolean signedIn = LoginLibrary.getInstance().isUserSignedIn();
        // Child 1 is the signed-in face of the top button, child 0 the signed-out one.
        viewSwitcherBtnMapTop.setDisplayedChild(signedIn ? 1 : 0);
        boolean seasonTicket = signedIn && BikeManager.getInstance().isSeasonTickUser();
        btnMapTopHangTag.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        btnQrLockHangTag.setVisibility(seasonTicket ? View.VISIBLE : View.GONE);
        // A ride, or one that just ended, can be reported as billed wrongly.
        if (order != null && (order.status == OrderStatus.Confirmed || order.status == OrderStatus.Completed)) {
            mMapMenu.showMoneyIncorrectButton();
        } else {
            mMapMenu.hideMoneyIncorrectButton();
        }

        // Signed in first, then a location fix, the billing rules, no ride going on and the deposit.
        InterceptOnClickListener.Interceptor location = MainActivity$$Lambda$16.lambdaFactory$(MainActivity$$Lambda$20.lambdaFactory$(this));
        InterceptOnClickListener.Interceptor rules = MainActivity$$Lambda$17.lambdaFactory$(MainActivity$$Lambda$18.lambdaFactory$(this));
        InterceptOnClickListener.Interceptor riding = MainActivity$$Lambda$19.lambdaFactory$(this);
        InterceptOnClickListener.Interceptor deposit = MainActivity$$Lambda$21.lambdaFactory$(this);
        // Tried in the written order with short-circuit ||: the first interceptor that returns
        // true handles the click, and the later checks do not run.
        final InterceptOnClickListener.Interceptor checks = view -> location.intercept(view) || rules.intercept(view)
                || riding.intercept(view) || deposit.intercept(view);
        // Scan unlock offers only the scan (SC) rules among the enabled ones, under
        // REQUESTCODE_SCAN.
        InterceptOnClickListener unlockQr = new InterceptOnClickListener(MainActivity$$Lambda$22.lambdaFactory$()) {
            @Override
            public void onRealClick(View v) {
                chooseBillingRule(RentalBillingRules.getSCRules(getEnabledRules()), BikeConfirmActivity.REQUESTCODE_SCAN);
            }

            @Override
            public Interceptor getInterceptor() {
                return checks;
            }
        };
        // Bluetooth unlock offers only the BT rules among the enabled ones, under
        // REQUESTCODE_BLUETOOTH.
        InterceptOnClickListener unlockBt = new InterceptOnClickListener(MainActivity$$Lambda$22.lambdaFactory$()) {
            @Override
            public void onRealClick(View v) {
                chooseBillingRule(RentalBillingRules.getBTRules(getEnabledRules()), BikeConfirmActivity.REQUESTCODE_BLUETOOTH);
            }

            @Override
            public Interceptor getInterceptor() {
                return checks;
            }
        };
        mLockButtonController.setOnUnlockQrClickListener(unlockQr);
        mLockButtonController.setOnUnlockBtClickListener(unlockBt);

        // A confirmed order with a known bike shows the lock controls and returns early, so the
        // unlock state below is never set during a ride.
        if (order != null && order.status == OrderStatus.Confirmed && bike != null) {
            mLockButtonController.setOnLockBtClickListener(MainActivity$$Lambda$23.lambdaFactory$(this, order, bike));
            // Kind 2 is also the kind showBikes draws with the Bluetooth icon; only such bikes get
            // a lock button, any other kind gets State.NONE.
            if (bike.kind == 2) {
                mLockButtonController.setState(BikeManager.orderIsSingleBike(order)
                        ? AbsLockButtonController.State.LOCK_SINGLE : AbsLockButtonController.State.LOCK_NOT_SINGLE);
            } else {
                mLockButtonController.setState(AbsLockButtonController.State.NONE);
            }
            return;
        }
        // Unlock state from the enabled rules: both kinds give UNLOCK_BOTH, only scan gives
        // UNLOCK_QR, only Bluetooth gives UNLOCK_BT, and none gives UNLOCK_BOTH too, where the
        // interceptors then handle the tap.
        boolean qr = !RentalBillingRules.getSCRules(getEnabledRules()).isEmpty();
        boolean bt = !RentalBillingRules.getBTRules(getEnabledRules()).isEmpty();
        mLockButtonController.setState(qr && bt ? AbsLockButtonController.State.UNLOCK_BOTH
                : qr ? AbsLockButtonController.State.UNLOCK_QR
                : bt ? AbsLockButtonController.State.UNLOCK_BT : AbsLockButtonController.State.UNLOCK_BOTH);
    }

    private List<RentalBillingRules.Item> getEnabledRules() {
        // Recomputed from the current rules on every call, so it follows onRentalBillingRules at
        // once.
        return RentalBillingRules.getEnableAndExCludeRules(mRentalBillingRules.items);
    }

    /**
     * One rule is taken at once; of several the rider picks one.
     */
    private void chooseBillingRule(final List<RentalBillingRules.Item> rules, final int requestCode) {
        // Empty list: a toast and nothing else; one rule: taken without asking; several: a pop-up
        // at the bottom of the map area, dismissed before the picked rule is handled.
        if (rules.isEmpty()) {
            ToastUtil.showToast(R.string.home_no_billing_rule);
        } else if (rules.size() == 1) {
            onBillingRuleChosen(rules.get(0), requestCode);
        } else {
            final BikeMethodPop pop = new BikeMethodPop(this);
            pop.setRentalBillRule(rules);
            pop.setOnItemClickListener(position -> {
                pop.dismiss();
                onBillingRuleChosen(pop.getItem(position), requestCode);
            });
            pop.showAtLocation(mapArea, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * A single ride goes straight to the scan or the Bluetooth search; a package is confirmed first, as an
     * unlock.
     */
    void onBillingRuleChosen(RentalBillingRules.Item rule, int requestCode) {
        // Stored before any screen opens, so the unlock screens find the chosen rule in
        // BikeManager.
        BikeManager.getInstance().setCurRentalBillingRule(rule);
        // Only a bike picked on the map gives a code; otherwise the confirm screen gets null.
        String bikeCode = mSelectedBike == null ? null : mSelectedBike.code;
        if (!BikeManager.billingCodeIsSingleBike(rule.code)) {
            // The request code goes through, so onActivityResult reloads the startup data when the
            // confirm screen comes back with either code.
            BikeConfirmActivity.launchFormForResult(this, bikeCode, rule.code, true, requestCode);
        } else if (requestCode == BikeConfirmActivity.REQUESTCODE_BLUETOOTH) {
            Intent intent = new Intent(this, BluetoothShakeActivity.class);
            intent.putExtra(CREATEORDER, rule.code);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, GetBikeCodeActivity.class);
            intent.putExtra(BIKE_CODE_PURPOSE, 1);
            intent.putExtra(CREATEORDER, rule.code);
            startActivity(intent);
        }
    }

    // ------------------------------------------------------------------ map

    void configMyLocationMarker(LatLng latLng) {
        // Created once, above the other markers (zIndex 10), centred on the point and not
        // clickable, so onMarkerClick never receives it; later calls only move it.
        if (mMyLocationMarker == null) {
            mMyLocationMarker = mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_my_location))
                    .anchor(0.5f, 0.5f).zIndex(10));
            mMyLocationMarker.setClickable(false);
        } else {
            mMyLocationMarker.setPosition(latLng);
        }
    }

    LatLng getMyLatLng() {
        // Null until the first fix; callers show a locating toast in that case.
        return mMyLocationMarker == null ? null : mMyLocationMarker.getPosition();
    }

    public void onEvent(AMapLocationChangedEvent event) {
        AMapLocation location = event.aMapLocation;
        // A failed or empty fix is ignored and the marker keeps its last position.
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        boolean first = mMyLocationMarker == null;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        configMyLocationMarker(latLng);
        // Only the first fix moves the camera, so later fixes do not pull the map away from where
        // the rider has moved it.
        if (first) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, AppConstants.DEFAULT_MAP_ZOOM));
        }
    }

    void showBikes(List<Bike> bikes, boolean visible) {
        // All old markers are removed before the new ones are added, so the map holds exactly the
        // given bikes.
        for (Marker marker : mBikeMarkers) {
            marker.remove();
        }
        mBikeMarkers.clear();
        for (Bike bike : bikes) {
            Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(bike.latitude, bike.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(bike.isRewardingBike() ? R.drawable.home_bike_reward
                            : bike.kind == 2 ? R.drawable.home_bike_bt : R.drawable.home_bike_qr))
                    .visible(visible));
            marker.setObject(bike);
            mBikeMarkers.add(marker);
        }
    }

    /**
     * A station whose window is open keeps it open when the stations are drawn again.
     */
    void showStations(List<BikeStation> stations, boolean visible) {
        // -1 means no window open; when several are shown, the last one in the list wins.
        long openId = -1;
        for (Marker marker : mStationMarkers) {
            if (marker.isInfoWindowShown()) {
                openId = ((BikeStation) marker.getObject()).id;
            }
            marker.remove();
        }
        mStationMarkers.clear();
        // Copied, so later changes to the caller's list do not change the stored stations.
        mBikeStations = new ArrayList<>(stations);
        for (BikeStation station : stations) {
            Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(station.gLatitude, station.gLongitude))
                    .title(station.name)
                    .snippet(getString(R.string.home_station_spaces, station.totalSpaces))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_station))
                    .visible(visible));
            marker.setObject(station);
            mStationMarkers.add(marker);
            // The window reopens only when the markers are visible, i.e. on the stations tab.
            if (station.id == openId && visible) {
                marker.showInfoWindow();
            }
        }
    }

    boolean isStationTab() {
        return mRGTopCheck.getCheckedRadioButtonId() == R.id.rbCheckStation;
    }

    /**
     * The stations around the point (sorted nearest first by the server), drawn on the map, then
     * the listener.
     */
    void requestStations(LatLng latLng, IRequestStationsListener listener) {
        // Drawing in doOnNext happens before the listener runs, so the listener sees the new
        // mBikeStations and markers; a failure goes to ErrorCodeAction and the listener is not
        // called.
        ApiClient.requestGetBikeStations(com.renladex.bike.model.request.BikeStation.newInstance(latLng.latitude, latLng.longitude, null))
                .doOnNext(MainActivity$$Lambda$35.lambdaFactory$(this))
                .subscribe(MainActivity$$Lambda$31.lambdaFactory$(listener), new ErrorCodeAction(this));
    }

    /**
     * The station whose area holds the point, or null.
     */
    BikeStation findStationAt(LatLng latLng) {
        // Each station area is added to the map as an invisible polygon just for the containment
        // test and removed right after; the first station containing the point wins, stations
        // without points are skipped, and a null point always gives null.
        for (BikeStation station : mBikeStations) {
            if (station.points != null && latLng != null) {
                PolygonOptions area = new PolygonOptions().visible(false);
                for (double[] point : station.points) {
                    // Each point is a latitude then longitude pair.
                    area.add(new LatLng(point[0], point[1]));
                }
                Polygon polygon = mMap.addPolygon(area);
                boolean inside = polygon.contains(latLng);
                polygon.remove();
                if (inside) {
                    return station;
                }
            }
        }
        return null;
    }

    /**
     * Reloads what the map shows around its centre: bikes or stations, as the tab says.
     */
    void reloadMapData(IRequestStationsListener listener) {
        // Before the map is ready there is no camera position; nothing is requested and the
        // listener is not called.
        if (mMap.getCameraPosition() == null) {
            return;
        }
        if (isStationTab()) {
            requestStations(mMap.getCameraPosition().target, listener);
        } else {
            // The bike request runs on its own and the listener is called at once, before the
            // bikes arrive.
            mNearbyBikeController.requestBikesAroundMapCenter();
            listener.onFinish();
        }
    }

    void onClickMapRefresh() {
        // The spin is stopped by the finish listener, not here.
        ivMapRefresh.startAnimation(AnimationUtils.loadAnimation(this, R.anim.llloginsdk_rotate));
        reloadMapData(MainActivity$$Lambda$7.lambdaFactory$(this));
    }

    void onClickMapRecommendedStation() {
        LatLng my = getMyLatLng();
        // Without a fix: a toast and a new location request.
        if (my == null) {
            ToastUtil.showToast(R.string.home_locating);
            AMapLocationService.startLocation(this);
            return;
        }
        Order.Item order = BikeManager.getInstance().getCurOrder();
        // During a ride the stations around me are listed (the flag true), otherwise the map goes
        // to the nearest one.
        if (order != null && order.status == OrderStatus.Confirmed) {
            requestStations(my, MainActivity$$Lambda$32.lambdaFactory$(this, true, BikeManager.getInstance().getCurBike(), order));
        } else {
            requestStations(my, MainActivity$$Lambda$8.lambdaFactory$(this));
        }
    }

    void onClickMapRideArea() {
        // All polygons follow the first one's visibility, and the button's selected state mirrors
        // it.
        if (!mRideAreaPolygons.isEmpty()) {
            boolean visible = !mRideAreaPolygons.get(0).isVisible();
            for (Polygon polygon : mRideAreaPolygons) {
                polygon.setVisible(visible);
            }
            mIVRideArea.setSelected(visible);
            return;
        }
        requestRideArea();
    }

    /**
     * The riding area of the city the map shows, drawn on the map.
     */
    void requestRideArea() {
        // mCity is filled by the reverse geocode of a tapped bike; until a city is known an empty
        // string is sent.
        String city = mAMapEventListener.mCity;
        ApiClient.requestGetRideArea(TextUtils.isEmpty(city) ? "" : city)
                .subscribe(this::showRideArea, new ErrorCodeAction(this));
    }

    private void showRideArea(BusinessScopesResponse response) {
        // Old polygons are removed first; an empty answer leaves none, so the next tap asks the
        // server again.
        for (Polygon polygon : mRideAreaPolygons) {
            polygon.remove();
        }
        mRideAreaPolygons.clear();
        if (response.data == null || ListUtil.isEmpty(response.data.items)) {
            ToastUtil.showToast(R.string.home_no_ride_area);
            return;
        }
        // Each scope becomes one polygon from its latitude-longitude pairs.
        for (BusinessScopesResponse.Scope scope : response.data.items) {
            PolygonOptions options = new PolygonOptions()
                    .strokeColor(getResources().getColor(R.color.home_ride_area_stroke))
                    .fillColor(getResources().getColor(R.color.home_ride_area_fill))
                    .strokeWidth(4);
            for (double[] point : scope.points) {
                options.add(new LatLng(point[0], point[1]));
            }
            mRideAreaPolygons.add(mMap.addPolygon(options));
        }
        mIVRideArea.setSelected(true);
    }

    void onClickMapMyLocation() {
        LatLng my = getMyLatLng();
        if (my != null) {
            // changeLatLng keeps the current zoom.
            mMap.animateCamera(CameraUpdateFactory.changeLatLng(my));
        } else {
            ToastUtil.showToast(R.string.home_locating);
            AMapLocationService.startLocation(this);
        }
    }

    void onClickMapCustomerService() {
        BottomDialogFragment.instance().show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    void onClickMapMoreService() {
        BottomDialogFragment.instance(true).show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    void onClickMessage() {
        // Messages need a member; a visitor is sent to sign in.
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return;
        }
        startActivity(new Intent(this, MessageActivity.class));
    }

    void showUnreadMessage(int unreadCount) {
        // Hidden for zero or less; above 99 the text is capped, e.g. 120 shows "99+".
        mTVMessageCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        mTVMessageCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
    }

    /**
     * Selects a bike on the map: the top card, or the reward card for a reward bike, with the
     * bike's address and the walking route to it.
     */
    void selectBike(Bike bike) {
        // Set before the card is built, so the async callbacks in showBike can tell whether their
        // bike is still the picked one.
        mSelectedBike = bike;
        mAMapEventListener.showBike(bike);
    }

    /**
     * Leaves the picked bike: its walking route goes, the map follows no bike.
     */
    public void stopGps() {
        // Clears the picked bike; BikeManager is reset only without an order, so an order keeps
        // its bike.
        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.removeFromMap();
            mWalkRouteOverlay = null;
        }
        mSelectedBike = null;
        if (BikeManager.getInstance().getCurOrder() == null) {
            BikeManager.getInstance().refresh(null, null);
        }
    }

    /**
     * The bikes around, nearest to me first, in a list; a tap picks the bike.
     */
    void checkAroundBike() {
        // Needs both a location and a picked bike; otherwise it does nothing.
        LatLng my = getMyLatLng();
        if (my == null || mSelectedBike == null) {
            return;
        }
        LatLng selected = new LatLng(mSelectedBike.latitude, mSelectedBike.longitude);
        List<AroundBikesDialogFragment.MyAroundBikeInfo> infos = new ArrayList<>();
        for (Bike bike : mNearbyBikeController.getNearbyBikes()) {
            LatLng latLng = new LatLng(bike.latitude, bike.longitude);
            // Each entry carries its straight-line distance in metres from the picked bike and
            // from me.
            infos.add(new AroundBikesDialogFragment.MyAroundBikeInfo(bike,
                    AMapUtils.calculateLineDistance(selected, latLng), AMapUtils.calculateLineDistance(my, latLng)));
        }
        Collections.sort(infos, MainActivity$$Lambda$34.lambdaFactory$());
        AroundBikesDialogFragment.instance(infos, view -> {
            // The tapped row's tag holds its entry; picking a row selects that bike like a marker
            // tap.
            AroundBikesDialogFragment.MyAroundBikeInfo info = (AroundBikesDialogFragment.MyAroundBikeInfo) view.getTag();
            selectBike(info.bike);
        }).show(getSupportFragmentManager(), "AroundBikesDialogFragment");
    }

    /**
     * The reward of a reward bike; none when it cannot be had.
     */
    Observable<RewardingBikeResponse> requestRewardingBike(Bike bike) {
        // Any failure becomes an empty response whose data is null, which the reward callback
        // shows as an ordinary bike.
        return ApiClient.requestRewardingRiding(bike.rewardingRidingId)
                .onErrorReturn(MainActivity$$Lambda$37.lambdaFactory$());
    }

    Observable<VersionResponse> requestCheckVersionObservable() {
        // Failures are logged and turned into a null item, so the subscriber needs no error
        // handler.
        return ApiClient.requestCheckVersionObservable(new Version())
                .onErrorReturn(MainActivity$$Lambda$25.lambdaFactory$());
    }

    Observable<AdGroupsResponse> requestGetAdGroupsObservable() {
        // Failures end the stream empty, so no ads and no error reach the subscriber.
        return ApiClient.requestGetAdGroupsObservable(AdGroup.newInstance(HOME_AD_GROUP))
                .onErrorResumeNext(MainActivity$$Lambda$26.lambdaFactory$());
    }

    /**
     * Puts each position's ads in its place, its long-expired ones cleared first; the pop-up ads are
     * handed on.
     */
    ArrayList<Ads> showAds(AdGroupsResponse response) {
        // Returns the pop-up ads for the subscriber to show; a response without data gives an
        // empty list.
        ArrayList<Ads> popAds = new ArrayList<>();
        if (response.data == null || response.data.items == null) {
            return popAds;
        }
        for (AdGroupsResponse.Data.AdGroup group : response.data.items) {
            // Each position's cache is checked before its ads are filtered, even when the group
            // has no ads.
            AdShowUtil.detectToClearCache(group.adPosition);
            List<Ads> ads = new ArrayList<>();
            if (group.ads != null) {
                for (Ads ad : group.ads) {
                    if (AdShowUtil.shouldShowAd(ad)) {
                        ads.add(ad);
                    }
                }
            }
            // A position with nothing left to show is skipped and its slot keeps its current
            // visibility.
            if (ads.isEmpty()) {
                continue;
            }
            // A switch on a null String throws, so a missing position becomes "" and matches no
            // case.
            String position = group.adPosition == null ? "" : group.adPosition;
            switch (position) {
                case AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_TOP:
                    showBannerAds(homeTopAdsView, ads);
                    break;
                case AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_TOP2:
                    showBannerAds(homeTopAdsView2, ads);
                    break;
                case AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_MIDDLE:
                    showBannerAds(homeMiddleAdsView, ads);
                    break;
                case AdGroupsResponse.Data.AdGroup.AD_POSITION_PERSONAL_TOP:
                    showBannerAds(personalTopAdsView, ads);
                    break;
                case AdGroupsResponse.Data.AdGroup.AD_POSITION_PERSONAL_BOTTOM:
                    showBannerAds(personalBottomAdsView, ads);
                    break;
                case AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_MARQUEE:
                    // The marquee shows only the first ad.
                    showMarqueeAd(ads.get(0));
                    break;
                case AdGroupsResponse.Data.AdGroup.AD_POSITION_RIDING_MARQUEE:
                    if (ads.get(0).data != null) {
                        // Posted to the top card so the text is set after the card's pending
                        // layout work.
                        mTopUseBikeView.post(MainActivity$$Lambda$15.lambdaFactory$(this, ads.get(0).data.title));
                    }
                    break;
                case AdGroupsResponse.Data.AdGroup.AD_POSITION_HOME_POP:
                    popAds.addAll(ads);
                    break;
            }
        }
        return popAds;
    }

    private void showBannerAds(ViewGroup adsView, List<Ads> ads) {
        adsView.setVisibility(View.VISIBLE);
        // The slot must have been registered in initAds, or the lookup gives null.
        mAdsControllers.get(adsView).setAdsData(ads);
    }

    private void showMarqueeAd(Ads ad) {
        // The tag keeps the ad data for the marquee's click listener.
        homeMarqueeAdsView.setTag(ad.data);
        homeMarqueeAdsView.setVisibility(View.VISIBLE);
        TextView text = (TextView) homeMarqueeAdsView.findViewById(R.id.tvMarquee);
        text.setText(ad.data == null ? null : ad.data.title);
        // A TextView marquee scrolls only while the view is selected.
        text.setSelected(true);
        SimpleDraweeView icon = (SimpleDraweeView) homeMarqueeAdsView.findViewById(R.id.sdvMarqueeIcon);
        if (ad.data != null && !TextUtils.isEmpty(ad.data.imageUrl)) {
            icon.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(ad.data.imageUrl)
                    .setControllerListener(new MainActivity$16(this))
                    .build());
        }
    }

    void showPopAds(ArrayList<Ads> ads) {
        // An empty list shows nothing.
        if (!ads.isEmpty()) {
            AdsHomePopDialog.create(this, ads, this).show();
        }
    }

    /**
     * Opens what an ad points at: a web page, or a screen of the app.
     */
    @Override
    public void onClickAdImage(JumpKindData jumpKindData) {
        // A null jump is ignored; a jump for members only sends a visitor to sign in and stops.
        if (jumpKindData == null) {
            return;
        }
        if (jumpKindData.authorizedOnly && !LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return;
        }
        // A null target becomes "" and falls to the default branch.
        String target = jumpKindData.target == null ? "" : jumpKindData.target;
        switch (target) {
            case JumpKindData.HOME:
                // Already on the home screen, nothing to open.
                break;
            case JumpKindData.ME:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case JumpKindData.INVITATION:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case JumpKindData.PHONE_CHARGING_GUIDE:
                startActivity(new Intent(this, BatteryChargingForMobileActivity.class));
                break;
            case JumpKindData.USER_FAQ:
                FAQActivity.launchFrom(this);
                break;
            case JumpKindData.XIAO_LEI_FENG:
                openReportFailure();
                break;
            case JumpKindData.SEASON_TICKETS:
                startActivity(new Intent(this, SeasonTicketActivity.class));
                break;
            case JumpKindData.LIANDOU_TOP_UP:
                LiandouRechargeActivity.launchFrom(this);
                break;
            case JumpKindData.SHOW_RIDING_AREA:
                // Only shows the area: when it is already visible nothing happens, so this never
                // hides it.
                if (mRideAreaPolygons.isEmpty() || !mRideAreaPolygons.get(0).isVisible()) {
                    onClickMapRideArea();
                }
                break;
            default:
                // Anything else opens as a web page, and only when it has a raw URL; otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(jumpKindData.getRawUrl())) {
                    WebViewActivity.launchFrom(this, WebViewIntentExtras.newInstance(jumpKindData.getProcessedUrl(),
                            jumpKindData.header, jumpKindData.isOfficial, jumpKindData.title));
                }
                break;
        }
    }

    void openReportFailure() {
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return;
        }
        Order.Item order = BikeManager.getInstance().getCurOrder();
        // Riding means a confirmed order with a known bike; then the report carries that bike's
        // code and show_can_billing is true.
        boolean riding = order != null && order.status == OrderStatus.Confirmed && BikeManager.getInstance().getCurBike() != null;
        Intent intent = new Intent(this, ReportFailureActivity.class);
        intent.putExtra("bike_code", riding ? BikeManager.getInstance().getCurBike().code : null);
        intent.putExtra("show_can_billing", riding);
        startActivity(intent);
    }

    void openWebPage(String url, int titleRes) {
        WebViewActivity.launchFrom(this, WebViewIntentExtras.newInstance(url, true, false, getString(titleRes)));
    }

    /**
     * Closes the drawer before the screen it opens.
     */
    void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // The second menu closes too, so the drawer reopens at its first level.
        mDrawerSecondMenu.hide(false);
    }

    // ------------------------------------------------------------------ events

    public void onEvent(UserInfoUpdatedEvent event) {
        // Drawer first, then buttons, both reading the current login state and member info.
        refreshUserInfo();
        resetMapButtons();
    }

    public void onEvent(OrderPushEvent event) {
        // A push without data is ignored; otherwise the order and its bike are loaded before the
        // buttons are reset.
        if (event.getOrderPushData() != null) {
            BikeManager.getInstance().requestOrderAndBike(String.valueOf(event.getOrderPushData().orderId))
                    .subscribe(pair -> resetMapButtons(), new ErrorCodeAction(this));
        }
    }

    public void onEvent(SignedInEvent event) {
        // A new sign-in reloads settings, rules and member info, then binds the push alias.
        requestStartupData();
        SendNotificationIdService.bindAlias();
    }

    /**
     * Bike changes need nothing here; the buttons follow the order.
     */
    @Override
    public void bikeChanged(Bike bike) {
    }

    @Override
    public void orderChanaged(Order.Item order) {
        // Every order change resets the buttons, including a change to null.
        resetMapButtons();
        // A reservation taken up (at the start, say) shows its bike's card, as a tap on the bike would.
        if (order != null && order.status == OrderStatus.Pending && mSelectedBike == null) {
            selectBike(BikeManager.getInstance().getCurBike());
        }
    }

    /**
     * A ride is over: its summary opens, unless the app opened it already, and the map shows the
     * bikes around again.
     */
    @Override
    public void complete() {
        // Expects BikeManager to still hold the finished order; a null order here would fail.
        Order.Item order = BikeManager.getInstance().getCurOrder();
        BikeFinishActivity.launchForm(this, String.valueOf(order.id), order.rewardingRidingId);
        // The next onResume reloads the startup data and the map.
        setRefreshMapView(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map's lifecycle follows the activity's.
        mMapView.onResume();
        mapArea.post(mMessageStatsRunnable);
        // Cleared before the reload is posted, so it runs once per request.
        if (sRefreshMapView) {
            sRefreshMapView = false;
            mapArea.post(MainActivity$$Lambda$14.lambdaFactory$(this));
        }
    }

    @Override
    protected void onPause() {
        // The map pauses before the activity does.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map stores its own state in the same bundle that initMap hands back to it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result moves the camera to the point at the default zoom.
        if (requestCode == REQUEST_CODE_SEARCH_LOCATION && resultCode == RESULT_OK && data != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(SearchLocationActivity.getResultLatLng(data),
                    AppConstants.DEFAULT_MAP_ZOOM));
        } else if (requestCode == BikeConfirmActivity.REQUESTCODE_SCAN || requestCode == BikeConfirmActivity.REQUESTCODE_BLUETOOTH) {
            // Any return from the confirm screen, whatever its result code, reloads settings,
            // rules and member info so an order started there shows up.
            requestStartupData();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: drawer, map menu, ride-finish dialog, reward card, then
        // the top card without an order; only then does the screen go back.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else if (mMapMenu.getVisibility() == View.VISIBLE) {
            cbMapMenu.setChecked(false);
        } else if (mTopUseBikeView.bikeikeFinishDialogIsShowing()) {
            mTopUseBikeView.dismissBikeFinishDialog();
        } else if (mHomeTopActBike.isShowing()) {
            mHomeTopActBike.dismiss();
        } else if (mTopUseBikeView.getVisibility() == View.VISIBLE && BikeManager.getInstance().getCurOrder() == null) {
            mTopUseBikeView.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Only clears the static when it is still this instance.
        if (sInstance == this) {
            sInstance = null;
        }
        EventBus.getDefault().unregister(this);
        SDKEventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSessionReceiver);
        BikeManager.getInstance().onDestory();
        // A pending badge request must not run after destroy.
        mapArea.removeCallbacks(mMessageStatsRunnable);
        if (mAddressSubscription != null) {
            mAddressSubscription.unsubscribe();
        }
        for (AdsViewController controller : mAdsControllers.values()) {
            controller.onDestroy();
        }
        mLockIntroController.onDestroy();
        mTopUseBikeView.onDestroy();
        // The map view is destroyed after everything that draws on it.
        mMapView.onDestroy();
        // Unbinds the views last, after the controllers that use them are gone.
        mUnbinder.unbind();
        super.onDestroy();
    }

    // ------------------------------------------------------------------ lambda bodies

    static void _lambda$initTopView$0(MainActivity activity, List items) {
        // The report's items are filled with the current bike's code and id where they have none;
        // items that already name a bike keep it.
        Bike bike = BikeManager.getInstance().getCurBike();
        FeedbakRequest.FeedBackRequestItem[] array = new FeedbakRequest.FeedBackRequestItem[items.size()];
        for (int i = 0; i < items.size(); i++) {
            array[i] = (FeedbakRequest.FeedBackRequestItem) items.get(i);
            if (bike != null && array[i].bikeCode == null) {
                array[i].bikeCode = bike.code;
                array[i].bikeId = bike.id;
            }
        }
        ApiClient.feedback(activity, FeedbakRequest.instance(array))
                .subscribe(response -> {
                    // The report count-down ends only on success; a failure shows the error and
                    // leaves the count running.
                    activity.mTopUseBikeView.endReportCountDown();
                    ToastUtil.showToast(R.string.home_report_failure_done);
                }, new ErrorCodeAction(activity));
    }

    static void _lambda$initTopView$1(MainActivity activity, View view) {
        // Goes through openReportFailure, so the sign-in check applies.
        activity.openReportFailure();
    }

    /**
     * While the free-limit count runs, the top banners make room for it.
     */
    static void _lambda$initTopView$2(MainActivity activity, boolean show) {
        // A slot whose tag is null stays hidden after the count ends as well.
        activity.homeTopAdsView.setVisibility(show || activity.homeTopAdsView.getTag() == null ? View.GONE : View.VISIBLE);
        activity.homeTopAdsView2.setVisibility(show || activity.homeTopAdsView2.getTag() == null ? View.GONE : View.VISIBLE);
    }

    static void _lambda$onCreate$3(MainActivity activity) {
        // Shown unless the rider chose not to see it again.
        if (!activity.getPreferences(MODE_PRIVATE).getBoolean(PREFERENCE_LOCK_INTRO, false)) {
            activity.mLockIntroController.show();
        }
    }

    static void _lambda$initDrawer$4(MainActivity activity, View view) {
        activity.mDrawerLayout.openDrawer(GravityCompat.START);
    }

    static void _lambda$initDrawer$5(MainActivity activity, View view) {
        // A visitor is sent to sign in and the drawer stays open; a member gets the drawer closed
        // first.
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
        } else {
            activity.closeDrawer();
            activity.startActivity(new Intent(activity, MyCreditActivity.class));
        }
    }

    static void _lambda$onClickMapRefresh$6(MainActivity activity) {
        // The spin stops half a second after the reload reports, so a quick answer still shows a
        // short spin.
        activity.ivMapRefresh.postDelayed(MainActivity$$Lambda$30.lambdaFactory$(activity), 500);
    }

    /**
     * The nearest station is the recommended one: the map goes there and shows it.
     */
    static void _lambda$onClickMapRecommendedStation$7(MainActivity activity) {
        // No stations: a toast, and the tab stays as it was.
        if (activity.mBikeStations.isEmpty()) {
            ToastUtil.showToast(R.string.home_no_station);
            return;
        }
        // Checking the tab fires the tab listener, which shows the station markers and reloads the
        // stations.
        activity.mRBStation.setChecked(true);
        BikeStation station = activity.mBikeStations.get(0);
        activity.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(station.gLatitude, station.gLongitude),
                AppConstants.MAP_ZOOM_LEVEL_BIKE_STATIONS));
        // Safe only because showStations builds mStationMarkers alongside mBikeStations, so a
        // non-empty station list has a marker at index 0.
        activity.mStationMarkers.get(0).showInfoWindow();
    }

    static void _lambda$initMapButtons$8(MainActivity activity, View view) {
        BottomDialogFragment.instance(true).show(activity.getSupportFragmentManager(), "BottomDialogFragment");
    }

    /**
     * A dialog opens when the server's version differs from the app's version name; with the same
     * version or no data, only a check started by the rider gets the up-to-date toast, and the
     * start check stays silent.
     */
    static void _lambda$onCreate$9(MainActivity activity, boolean fromUser, VersionResponse response) {
        if (response != null && response.data != null
                && !CheckVersion.versionCodeEquals(BuildConfig.VERSION_NAME, response.data.code)) {
            DialogFragmentCheckVersion.instance(response.data).show(activity.getSupportFragmentManager(), "DialogFragmentCheckVersion");
        } else if (fromUser) {
            ToastUtil.showToast(R.string.home_latest_version);
        }
    }

    static void _lambda$initAds$10(MainActivity activity, ArrayList<Ads> popAds) {
        // Pop-up ads show after the banners have been drawn.
        activity.showPopAds(popAds);
    }

    /**
     * The bikes tab shows the bikes around, the stations tab the parking stations.
     */
    static void _lambda$initMapButtons$11(MainActivity activity, RadioGroup group, int checkedId) {
        // The bikes tab shows the bike markers and hides the station markers, the stations tab the
        // other way round; then the map data of the tab is reloaded.
        boolean stations = checkedId == R.id.rbCheckStation;
        activity.mNearbyBikeController.setNearbyBikeVisible(!stations);
        for (Marker marker : activity.mStationMarkers) {
            marker.setVisible(stations);
        }
        activity.reloadMapData(MainActivity$$Lambda$13.lambdaFactory$(activity));
    }

    static void _lambda$initMapButtons$12(MainActivity activity) {
        // The recommended-station button works only with stations known.
        activity.ivMapRecommendedBikeStation.setEnabled(!activity.mBikeStations.isEmpty());
    }

    static void _lambda$onResume$13(MainActivity activity) {
        // Startup data first, then the map data around the centre.
        activity.requestStartupData();
        activity.reloadMapData(MainActivity$$Lambda$13.lambdaFactory$(activity));
    }

    static void _lambda$showAds$14(MainActivity activity, String text) {
        // Sets the text of the riding marquee on the top card.
        activity.mTopUseBikeView.setBikeUsingMarquee(text);
    }

    /**
     * Without a location fix, the click goes to the given listener instead.
     */
    static boolean _lambda$resetMapButtons$15(View.OnClickListener listener, View view) {
        // Reads the application's location, not the marker; true means this check took the click.
        if (MainApplication.getApplication().getAppLocation() == null) {
            listener.onClick(view);
            return true;
        }
        return false;
    }

    /**
     * Without the billing rules, the click goes to the given listener instead.
     */
    static boolean _lambda$resetMapButtons$16(View.OnClickListener listener, View view) {
        // Static, so the activity comes from getInstance; no live activity counts as no rules.
        MainActivity activity = getInstance();
        if (activity == null || ListUtil.isEmpty(activity.getEnabledRules())) {
            listener.onClick(view);
            return true;
        }
        return false;
    }

    static void _lambda$resetMapButtons$17(MainActivity activity, View view) {
        // The toast tells the rider the rules are loading while they are asked for again.
        ToastUtil.showToast(R.string.home_loading_billing_rules);
        activity.requestStartupData();
    }

    static boolean _lambda$resetMapButtons$18(MainActivity activity, View view) {
        Order.Item order = BikeManager.getInstance().getCurOrder();
        // An unlock during a confirmed ride is refused with a toast.
        if (order != null && order.status == OrderStatus.Confirmed) {
            ToastUtil.showToast(R.string.home_has_ongoing_order);
            return true;
        }
        return false;
    }

    static void _lambda$resetMapButtons$19(MainActivity activity, View view) {
        // Without a fix: a toast and a new location request.
        ToastUtil.showToast(R.string.home_locating);
        AMapLocationService.startLocation(activity);
    }

    /**
     * No unlock before the deposit is paid.
     */
    static boolean _lambda$resetMapButtons$21(MainActivity activity, View view) {
        // Member info not loaded yet: it is requested again and the click is taken; without a
        // deposit record the deposit dialog of MainActivity$26 opens instead.
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        if (userInfo == null) {
            activity.requestStartupData();
            return true;
        }
        if (!userInfo.hasForegiftRecord) {
            new MainActivity$26(activity).onClick(view);
            return true;
        }
        return false;
    }

    static boolean _lambda$resetMapButtons$20(View view) {
        // A visitor is sent to sign in, and the click stops here.
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return true;
        }
        return false;
    }

    static void _lambda$resetMapButtons$22(MainActivity activity, Order.Item order, Bike bike, View view) {
        LatLng my = activity.getMyLatLng();
        if (my == null) {
            ToastUtil.showToast(R.string.home_locating);
            AMapLocationService.startLocation(activity);
            return;
        }
        // The stations around me are loaded first; the callback with the flag false then decides
        // whether to lock.
        activity.requestStations(my, MainActivity$$Lambda$32.lambdaFactory$(activity, false, bike, order));
    }

    static Object _lambda$initAds$25(MainActivity activity, AdGroupsResponse response) {
        // Draws the banners and returns the pop-up ads as the mapped item.
        return activity.showAds(response);
    }

    static VersionResponse _lambda$requestCheckVersionObservable$23(Throwable throwable) {
        // Logged only; null makes the version callback do nothing at start.
        DebugLog.w("version check failed: " + throwable);
        return null;
    }

    static Observable<AdGroupsResponse> _lambda$requestGetAdGroupsObservable$24(Throwable throwable) {
        // Ends the ads stream with no items and no error.
        return Observable.empty();
    }

    static void _lambda$initDrawer$26(MainActivity activity, View view) {
        // The drawer closes before the wallet screen opens.
        activity.closeDrawer();
        MyWalletActivity.launchFrom(activity);
    }

    static void _lambda$initDrawer$27(MainActivity activity, View view) {
        // The drawer closes before the red packet screen opens.
        activity.closeDrawer();
        MyRedPacketActivity.launchFrom(activity);
    }

    /**
     * The map buttons hide while the top card can be closed (a bike is picked), and come back
     * with it closed.
     */
    static void _lambda$initTopView$28(MainActivity activity, boolean isShow, int visibility) {
        // The card counts as shown only when both flags agree: isShow true with visibility GONE
        // still shows the buttons.
        boolean cardShown = isShow && visibility == View.VISIBLE;
        activity.mRGTopCheck.setVisibility(cardShown ? View.GONE : View.VISIBLE);
        activity.mBtnMustRead.setVisibility(cardShown ? View.GONE : View.VISIBLE);
    }

    static void _lambda$onClickMapRefresh$29(MainActivity activity) {
        // Ends the refresh spin.
        activity.ivMapRefresh.clearAnimation();
    }

    static void _lambda$requestStations$30(MainActivity activity, BikeStationsResponse response) {
        // A response without items clears the station markers; visibility follows the tab that is
        // checked now.
        activity.showStations(response.data == null || response.data.items == null
                ? new ArrayList<BikeStation>() : response.data.items, activity.isStationTab());
    }

    /**
     * Locking needs a parking station: in one, the bike locks there; out of all, the rider sees
     * the stations or locks anyway. While riding, the recommended-station button only shows them.
     */
    static void _lambda$onLockStations$32(MainActivity activity, boolean showStations, Bike bike, Order.Item order) {
        // With the flag true it only lists the stations, or a toast when there are none.
        if (showStations) {
            if (activity.mBikeStations.isEmpty()) {
                ToastUtil.showToast(R.string.home_no_station);
            } else {
                BikeStationActivity.launchFrom(activity, activity.mBikeStations);
            }
            return;
        }
        // Uses the stations just loaded around me; a null location finds no station and leads to
        // the dialog.
        BikeStation station = activity.findStationAt(activity.getMyLatLng());
        if (station != null) {
            // Inside a station the lock is not forced and names the station.
            activity.lockBike(order, bike, station, false);
        } else {
            CommonDialog.show(activity, CommonDialog.paramsBuilder(activity)
                    .setMessage(R.string.home_not_in_station)
                    .setOkButton(R.string.home_see_stations, MainActivity$$Lambda$41.lambdaFactory$(activity, order, bike))
                    .setCancelButton(R.string.home_lock_anyway, MainActivity$$Lambda$44.lambdaFactory$(activity, order, bike))
                    .setCancelable(true)
                    .build());
        }
    }

    /**
     * Builds the lock command from the bike and order; location and station are added only when
     * known, and forced lets a lock go through outside every station.
     */
    void lockBike(Order.Item order, Bike bike, BikeStation station, boolean forced) {
        LatLng my = getMyLatLng();
        BikeCommand.Builder builder = new BikeCommand.Builder(BikeCommand.CommandCode.Lock)
                .bikeId(bike.id).bikeCode(bike.code).lockCode(bike.lockCode).billingCode(order.billingCode)
                .isForced(forced);
        if (my != null) {
            builder.latitude(my.latitude).longitude(my.longitude);
        }
        if (station != null) {
            builder.stationId(station.id);
        }
        // The button shows the locking state while the command is sent.
        mLockButtonController.setState(BikeManager.orderIsSingleBike(order)
                ? AbsLockButtonController.State.LOCKING_SINGLE : AbsLockButtonController.State.LOCKING_NOT_SINGLE);
        ApiClient.requestPostBikeCommand(builder.build())
                .subscribe(MainActivity$$Lambda$40.lambdaFactory$(this, order, bike), throwable -> {
                    resetMapButtons();
                    new ErrorCodeAction(this).call(throwable);
                });
    }

    static void _lambda$initDrawer$33(MainActivity activity, View view) {
        // The drawer closes before the season-ticket screen opens.
        activity.closeDrawer();
        activity.startActivity(new Intent(activity, SeasonTicketActivity.class));
    }

    static int _lambda$checkAroundBike$43(AroundBikesDialogFragment.MyAroundBikeInfo first,
            AroundBikesDialogFragment.MyAroundBikeInfo second) {
        // Ascending distance from me; Float.compare also orders NaN consistently.
        return Float.compare(first.distanceByMe, second.distanceByMe);
    }

    static void _lambda$initDrawer$35(MainActivity activity, View view) {
        // The drawer closes before the settings screen opens.
        activity.closeDrawer();
        SettingsActivity.launchFrom(activity);
    }

    static RewardingBikeResponse _lambda$requestRewardingBike$47(Throwable throwable) {
        // Logged, then an empty response whose data is null.
        DebugLog.w("no reward: " + throwable);
        return new RewardingBikeResponse();
    }

    /**
     * "Find the bike": it beeps where it stands.
     */
    static void _lambda$initTopView$36(MainActivity activity, View view) {
        // No picked bike: nothing to find.
        if (activity.mSelectedBike == null) {
            return;
        }
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return;
        }
        // Only the request is sent; its answer is ignored and a failure shows the error.
        ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Beep)
                .bikeId(activity.mSelectedBike.id).bikeCode(activity.mSelectedBike.code).build())
                .subscribe(MainActivity$$Lambda$39.lambdaFactory$(), new ErrorCodeAction(activity));
    }

    /**
     * Ignores the beep answer.
     */
    static void _lambda$null$31(BikeCommandResponse response) {
    }

    /**
     * Locked: the order is read again and a single ride goes on to its settlement.
     */
    static void _lambda$lockBike$37(MainActivity activity, Order.Item order, Bike bike, BikeCommandResponse response) {
        // The order is read again whatever kind it is, and the buttons follow the answer.
        BikeManager.getInstance().requestOrderAndBike(String.valueOf(order.id))
                .subscribe(pair -> activity.resetMapButtons(), new ErrorCodeAction(activity));
        // A single ride opens its summary right away; a package ride stays on the home screen.
        if (BikeManager.orderIsSingleBike(order)) {
            BikeFinishActivity.launchForm(activity, String.valueOf(order.id), order.rewardingRidingId);
        }
    }

    static void _lambda$onLockStations$38(MainActivity activity, Order.Item order, Bike bike, View view) {
        // Lists the stations loaded around me.
        BikeStationActivity.launchFrom(activity, activity.mBikeStations);
    }

    static void _lambda$initDrawer$39(MainActivity activity, View view) {
        // Opens the drawer's second level.
        activity.mDrawerSecondMenu.show();
    }

    static void _lambda$initTopView$40(MainActivity activity, View view) {
        // The reward card's detail opens as a web page.
        activity.openWebPage(ApiClient.ACTIVITY_DETAIL_URL, R.string.home_top_act_bike_detail);
    }

    static void _lambda$onLockStations$41(MainActivity activity, Order.Item order, Bike bike, View view) {
        // Locks outside any station, forced and without a station id.
        activity.lockBike(order, bike, null, true);
    }

    static void _lambda$initMapButtons$42(MainActivity activity, View view) {
        // Unchecking hides the menu before the item runs.
        activity.cbMapMenu.setChecked(false);
        int id = view.getId();
        if (id == HomMapMenuPopView.VIEW_ID_SEARCH_LOCATION) {
            SearchLocationActivity.launchForResult(activity, REQUEST_CODE_SEARCH_LOCATION);
        } else if (id == HomMapMenuPopView.VIEW_ID_HELP) {
            new MainActivity$4(activity).onClick(view);
        } else if (id == HomMapMenuPopView.VIEW_ID_SEASON_TICKET) {
            activity.startActivity(new Intent(activity, SeasonTicketActivity.class));
        } else if (id == HomMapMenuPopView.VIEW_ID_CHARGE_PHONE) {
            activity.startActivity(new Intent(activity, BatteryChargingForMobileActivity.class));
        } else if (id == HomMapMenuPopView.VIEW_ID_CHARGE_BIKE) {
            activity.openWebPage(ApiClient.MOBILE_CHARGE_URL, R.string.home_menu_charge_bike);
        } else if (id == HomMapMenuPopView.VIEW_ID_FAILURE || id == HomMapMenuPopView.VIEW_ID_TIPOFF) {
            activity.openReportFailure();
        } else if (id == HomMapMenuPopView.VIEW_ID_MONEY_INCORRECT) {
            // The money-incorrect item is shown only while an order is Confirmed or Completed, so
            // the current order is expected here.
            FeedbackActivity.launchForm(activity, BikeManager.getInstance().getCurOrder().bikeCode,
                    FeedbackActivity.CATEGORYID_FAILURE, FeedbackActivity.REPORTCODECHARGINGRERROR);
        } else if (id == HomMapMenuPopView.VIEW_ID_FEEDBACK) {
            SettingsFeedbackActivity.launchFrom(activity);
        }
    }

    static void _lambda$initDrawer$44(MainActivity activity, View view) {
        // The drawer closes first; My order and My journey open the same order list.
        activity.closeDrawer();
        int id = view.getId();
        if (id == R.id.tvMyOrder) {
            activity.startActivity(new Intent(activity, OrderListActivity.class));
        } else if (id == R.id.tvMyJourney) {
            activity.startActivity(new Intent(activity, OrderListActivity.class));
        } else if (id == R.id.tvMyCredit) {
            activity.startActivity(new Intent(activity, MyCreditActivity.class));
        } else if (id == R.id.tvActCenter) {
            ActCenterActivity.launchFrom(activity);
        } else if (id == R.id.tvReportFault) {
            activity.openReportFailure();
        } else if (id == R.id.tvFeedback) {
            SettingsFeedbackActivity.launchFrom(activity);
        } else if (id == R.id.tvPhoneCharge) {
            activity.startActivity(new Intent(activity, BatteryChargingForMobileActivity.class));
        } else if (id == R.id.tvInvite) {
            activity.startActivity(new Intent(activity, InviteActivity.class));
        } else if (id == R.id.tvInstruction) {
            activity.openWebPage(ApiClient.HOW_TO_PARK_URL, R.string.drawer_instruction);
        }
    }

    static void _lambda$initTopView$45(MainActivity activity, View view) {
        // The around-bikes list needs a fix and a picked bike.
        activity.checkAroundBike();
    }

    // ------------------------------------------------------------------ nearby bikes

    /**
     * The bikes around the map's centre, as markers.
     */
    class NearbyBikeController extends MapViewController {

        NearbyBikeController(Context context) {
            // Hands the context to MapViewController.
            super(context);
        }

        @Override
        public void requestNearbyBikes(double lat, double lng) {
            // Bikes around the given point; the success callback passes null on to setNearbyBikes
            // when there is no data.
            ApiClient.requestGetBikes(MainActivity.this, lat, lng, 0, new ApiCallback<GetBikesResponse>() {
                @Override
                public void onSuccess(Map<String, String> headers, GetBikesResponse response) {
                    setNearbyBikes(response.data == null ? null : response.data.items);
                }

                @Override
                public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
                    // A failure marks the bike data dirty and only logs the message.
                    setNearbyBikeDataDirty(true);
                    DebugLog.w("nearby bikes failed: " + errorMessage);
                }
            });
        }

        @Override
        protected void refreshNearbyBikeDisplay(List<Bike> bikes, boolean nearbyBikeVisible) {
            // Redraws all bike markers, visible or hidden as the controller says.
            showBikes(bikes, nearbyBikeVisible);
        }

        @Override
        protected Pair<Double, Double> getMapCenterLatLng() {
            // Null before the map has a camera position.
            CameraPosition position = mMap.getCameraPosition();
            return position == null ? null : new Pair<>(position.target.latitude, position.target.longitude);
        }
    }

    // ------------------------------------------------------------------ map events

    /**
     * What the rider does on the map: moves it (the address of the centre, the bikes or stations
     * around it), taps a bike (its card, address and walking route) or a station (its window).
     */
    class AMapEventListener implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener,
            AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {
        /**
         * City of the last reverse-geocoded bike address; read by requestRideArea.
         */
        String mCity;

        /**
         * Nothing is done while the map is still moving; the work waits for the finish.
         */
        @Override
        public void onCameraChange(CameraPosition position) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition position) {
            LatLng dragEndPosition = position.target;
            // The previous address request is cancelled, so only the latest centre's address
            // shows.
            if (mAddressSubscription != null) {
                mAddressSubscription.unsubscribe();
            }
            mAddressSubscription = AMapServicesClient.regeocodeAddressFromLocationObservable(dragEndPosition)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MainActivity$AMapEventListener$1(this, dragEndPosition));
            // The map data around the new centre reloads, then the recommended-station button is
            // updated.
            reloadMapData(MainActivity$AMapEventListener$$Lambda$6.lambdaFactory$(this));
        }

        void showCenterAddress(LatLngAddress address) {
            mTVCenterAddress.setText(address.address);
        }

        void showCenterAddressUnknown() {
            mTVCenterAddress.setText(R.string.home_address_unknown);
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Bike taps are consumed even during a ride, so the map's default handling never runs
            // for bikes; during a confirmed ride they do nothing. Other markers return false and
            // get the map's default handling, which opens a station's window.
            if (marker.getObject() instanceof Bike) {
                Order.Item order = BikeManager.getInstance().getCurOrder();
                if (order == null || order.status != OrderStatus.Confirmed) {
                    selectBike((Bike) marker.getObject());
                }
                return true;
            }
            return false;
        }

        void showBike(Bike bike) {
            LatLng latLng = new LatLng(bike.latitude, bike.longitude);
            // A reward bike hides the top card and waits for its reward; an ordinary bike hides
            // the reward card and shows the top card at once.
            if (bike.isRewardingBike()) {
                mTopUseBikeView.dismiss();
                requestRewardingBike(bike).subscribe(MainActivity$AMapEventListener$$Lambda$2.lambdaFactory$(this, latLng, bike));
            } else {
                mHomeTopActBike.dismiss();
                showBikeCard(bike);
            }
            // The bike's address goes to both cards, and the city is kept for the ride-area
            // request.
            AMapServicesClient.regeocodeAddressFromLocationObservable(latLng)
                    .subscribeOn(Schedulers.io())
                    .map(MainActivity$AMapEventListener$$Lambda$1.lambdaFactory$(this, latLng))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MainActivity$AMapEventListener$$Lambda$3.lambdaFactory$(this), throwable -> DebugLog.w(String.valueOf(throwable)));
            LatLng my = getMyLatLng();
            if (my != null) {
                // Only with my location; the route is computed off the main thread and drawn on
                // it.
                AMapServicesClient.calculateWalkRouteObservable(my, latLng)
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> mapArea.post(MainActivity$AMapEventListener$$Lambda$5.lambdaFactory$(this, result)),
                                throwable -> DebugLog.w(String.valueOf(throwable)));
            }
        }

        void showBikeCard(Bike bike) {
            // A reservation is kept while other bikes are looked at.
            Order.Item order = BikeManager.getInstance().getCurOrder();
            // A pending reservation stays while another bike is shown; otherwise BikeManager holds
            // only the tapped bike.
            BikeManager.getInstance().refresh(order != null && order.status == OrderStatus.Pending ? order : null, bike);
            mTopUseBikeView.reset();
            mTopUseBikeView.setVisibility(View.VISIBLE);
            mTopUseBikeView.getTopViewAddressView().setBikeCode(bike.colorIcon, bike.code);
            // The around-bikes button shows only with more than one bike around.
            mTopUseBikeView.getTopViewAddressView().setAroundBikesVisible(mNearbyBikeController.getNearbyBikes().size() > 1);
            LatLng my = getMyLatLng();
            if (my != null) {
                mTopUseBikeView.getTopViewAddressView().setStartAddress(new LatLngAddress(my, getString(R.string.home_my_location)));
            }
        }

        @Override
        public void onMapClick(LatLng latLng) {
            // A tap on the map closes the top card only when there is no order.
            if (BikeManager.getInstance().getCurOrder() == null && mTopUseBikeView.getVisibility() == View.VISIBLE) {
                mTopUseBikeView.close();
            }
            // Closing the reward card also clears the picked bike and its route.
            if (mHomeTopActBike.isShowing()) {
                mHomeTopActBike.dismiss();
                stopGps();
            }
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Only stations get this window; returning null leaves other markers to the map's
            // default.
            if (!(marker.getObject() instanceof BikeStation)) {
                return null;
            }
            View view = getLayoutInflater().inflate(R.layout.home_station_info_window, null);
            ((TextView) view.findViewById(R.id.tvStationName)).setText(marker.getTitle());
            ((TextView) view.findViewById(R.id.tvStationSpaces)).setText(marker.getSnippet());
            View go = view.findViewById(R.id.tvStationGo);
            // The marker rides in the button's tag for the click handler.
            go.setTag(marker);
            go.setOnClickListener(MainActivity$AMapEventListener$$Lambda$4.lambdaFactory$(this));
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public void onInfoWindowClick(Marker marker) {
            // Tapping the window closes it.
            marker.hideInfoWindow();
        }

        MainActivity getActivity() {
            return MainActivity.this;
        }

        static LatLngAddress _lambda$showBike$0(AMapEventListener listener, LatLng latLng, RegeocodeAddress address) {
            // Kept for requestRideArea.
            listener.mCity = address.getCity();
            return new LatLngAddress(latLng, address.getFormatAddress());
        }

        /**
         * A reward bike shows its reward card; without a reward it is an ordinary bike.
         */
        static void _lambda$showBike$1(AMapEventListener listener, LatLng latLng, Bike bike, RewardingBikeResponse response) {
            MainActivity activity = listener.getActivity();
            // A late answer for a bike no longer picked is dropped by comparing references.
            if (activity.mSelectedBike != bike) {
                return;
            }
            // No reward data: the bike is shown as an ordinary one.
            if (response == null || response.data == null) {
                listener.showBikeCard(bike);
            } else {
                activity.mHomeTopActBike.show(bike, response.data);
            }
        }

        static void _lambda$showBike$2(AMapEventListener listener, LatLngAddress address) {
            MainActivity activity = listener.getActivity();
            // The same address goes to both cards, whichever is shown.
            activity.mTopUseBikeView.getTopViewAddressView().setBikeLocation(address);
            activity.mHomeTopActBike.setAddress(address.address);
        }

        /**
         * "Go here": the walking navigation from me to the station.
         */
        static void _lambda$getInfoWindow$3(AMapEventListener listener, View view) {
            MainActivity activity = listener.getActivity();
            Marker marker = (Marker) view.getTag();
            LatLng my = activity.getMyLatLng();
            // Navigation needs my location; without it only a toast shows.
            if (my == null) {
                ToastUtil.showToast(R.string.home_locating);
                return;
            }
            RouteNaviActivity.launchFrom(activity, my, marker.getPosition());
        }

        /**
         * The walking route to the picked bike, and its length and time on the reward card.
         */
        static void _lambda$showBike$4(AMapEventListener listener, WalkRouteResult result) {
            MainActivity activity = listener.getActivity();
            // Dropped when the bike is no longer picked or there is no path.
            if (activity.mSelectedBike == null || result == null || ListUtil.isEmpty(result.getPaths())) {
                return;
            }
            if (activity.mWalkRouteOverlay != null) {
                // The old route is removed before the new one is drawn.
                activity.mWalkRouteOverlay.removeFromMap();
            }
            WalkPath path = result.getPaths().get(0);
            // Non-null here: a route is only asked for after a fix, and the marker is never
            // removed.
            LatLng my = activity.getMyLatLng();
            activity.mWalkRouteOverlay = new BikeStationWalkRouteOverlay(activity, activity.mMap, path,
                    new LatLonPoint(my.latitude, my.longitude),
                    new LatLonPoint(activity.mSelectedBike.latitude, activity.mSelectedBike.longitude));
            activity.mWalkRouteOverlay.addToMap();
            // The reward card gets the first path's distance and duration.
            activity.mHomeTopActBike.setDistanceAndTime(path.getDistance(), path.getDuration());
        }

        static void _lambda$onCameraChangeFinish$5(AMapEventListener listener) {
            MainActivity activity = listener.getActivity();
            // Always on for the bikes tab; on the stations tab only when stations came back.
            activity.ivMapRecommendedBikeStation.setEnabled(!activity.isStationTab() || !activity.mBikeStations.isEmpty());
        }
    }
}
