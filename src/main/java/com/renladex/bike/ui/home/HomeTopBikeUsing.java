/*
 * Shows the top home panel while a ride is under way. refresh copies the current bike, order and
 * rewarding data from BikeManager, then switches between two views: the single-ride view counts
 * elapsed seconds and prices them, and the daily view counts down to the order's end. Both count
 * methods unsubscribe timeSubscribe before replacing it, so only one timer runs at a time, and
 * reset stops it. Locking goes through requestLockBluetooth, whose success and failure handlers
 * restore the status text and may call it again. Ending a daily order goes through
 * cancelDailyBike.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.dialog.FreeLimitDialog;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.map.LocationInfo;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.rx.TimerObservable;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.ui.widget.LabelEditTextView;
import com.bratarel.loginlib.util.DebugLog;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomeTopBikeUsing extends LinearLayout {

    @BindView(R.id.tv_bike_status) TextView tvBikeStatus;
    @BindView(R.id.viewswitcher) FrameLayout viewSwitcher;
    @BindView(R.id.singleusing) HomeTopSingleUsing homeTopSingleUsingBike;
    @BindView(R.id.dailyusing) HomeTopDailyUsing homeTopDailyUsing;
    @BindView(R.id.tv_appeal) TextView tvAppeal;
    @BindView(R.id.lable1) LabelEditTextView lable1;
    @BindView(R.id.lable2) LabelEditTextView lable2;
    @BindView(R.id.batteryview) BatteryView batteryView;
    /**
     * Current bike and order, copied from BikeManager by refresh and cleared by reset; the timer
     * and lock handlers read these fields, not BikeManager.
     */
    Bike bike;
    Order.Item order;
    MainActivity activity;
    /**
     * Its description replaces the marquee text only when its id equals bike.rewardingRidingId.
     */
    private RewardingBikeResponse.Data rewardingData;
    /**
     * Default marquee text from setMarquee, used unless a matching rewarding description overrides
     * it.
     */
    private String mMarquee;
    /**
     * Set by HomeTopBikeUsingClickListener when the finish-package confirmation opens;
     * isShowCountDownDialog and dimissGuideFragment check it.
     */
    public CommonDialog biekFinishDialog;
    /**
     * Dialog opened by retrunToSingleBike when the daily countdown reaches zero; closed by
     * dimissGuideFragment.
     */
    CommonDialog packageTimeBikeFinishDialog;
    private boolean stopCountTime;
    /**
     * The single running timer subscription, shared by both count methods, reset and
     * HomeTopBikeUsingErrorAction.
     */
    Subscription timeSubscribe;
    /**
     * Copied from the order in refresh and passed with each elapsed-second count to
     * calculateOrderPrice.
     */
    String billingCode;
    private HomeTopPopWindow homeTopPopWindow;

    static {
        ELibrary.getLibrary().i1("NzYw");
    }

    public HomeTopBikeUsing(Context context) {
        super(context);
        initView();
    }

    public HomeTopBikeUsing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    /**
     * Binding must follow inflate, or the bound views are not found. The cast requires the context
     * to be a MainActivity, or it throws ClassCastException. The daily view's finish button is
     * wired here once, to open a confirmation dialog.
     */
    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.top_bike_using, this);
        ButterKnife.bind(this);
        activity = (MainActivity) getContext();
        homeTopDailyUsing.getFinishBtn().setOnClickListener(new HomeTopBikeUsingClickListener(this));
    }

    public void refresh() {
        bike = BikeManager.getInstance().getCurBike();
        order = BikeManager.getInstance().getCurOrder();
        rewardingData = BikeManager.getInstance().getCurRewarding();
        // With no order or no bike, nothing is updated and the previous display stays.
        if (order == null || bike == null) {
            return;
        }
        billingCode = order.billingCode;
        tvBikeStatus.setText(getContext().getString(R.string.home_top_bike_using, bike.code));
        batteryView.setBattery(bike.powerBattery);
        if (BikeManager.orderIsSingleBike(order)) {
            showHomeTopSingleUsingBike();
        } else {
            showHomeTopDailyUsing(order);
        }
        // The marquee rebuild is posted to this view's message queue rather than run inline.
        post(HomeTopBikeUsingRunnable.create(this));
    }

    private void showHomeTopSingleUsingBike() {
        homeTopDailyUsing.setVisibility(GONE);
        homeTopSingleUsingBike.setVisibility(VISIBLE);
        homeTopSingleUsingBike.refresh();
        // The listener is set again on each call and captures the current order and bike. forced
        // is false, so the server may refuse an illegal spot.
        homeTopSingleUsingBike.mTVLockRightNow.setOnClickListener(v -> requestLockBluetooth(order, bike, false));
        // A missing start time falls back to now, so the count starts near 0 seconds.
        countSingleBikeTime(order.startedAt == null ? TimerObservable.getSystemTime() : order.startedAt.getMillis());
    }

    /**
     * Uses mMarquee by default. It is replaced by the rewarding description when the rewarding id
     * matches the bike's rewardingRidingId and that description isn't empty. Empty text hides the
     * view.
     */
    static void updateMarquee(HomeTopBikeUsing homeTopBikeUsing) {
        final TextView tvMarquee = (TextView) homeTopBikeUsing.findViewById(R.id.tv_use_bike_marquee);
        String marquee = "";
        if (!TextUtils.isEmpty(homeTopBikeUsing.mMarquee)) {
            marquee = homeTopBikeUsing.mMarquee;
        }
        if (homeTopBikeUsing.rewardingData != null && homeTopBikeUsing.bike != null && homeTopBikeUsing.rewardingData.id == homeTopBikeUsing.bike.rewardingRidingId) {
            if (!TextUtils.isEmpty(homeTopBikeUsing.rewardingData.description)) {
                marquee = homeTopBikeUsing.rewardingData.description;
            }
        }

        if (TextUtils.isEmpty(marquee)) {
            tvMarquee.setVisibility(GONE);
        } else {
            tvMarquee.setVisibility(VISIBLE);
            //设置选中的textview的滚动
            tvMarquee.setText(homeTopBikeUsing.autoAppendSpace(marquee));
            tvMarquee.setSelected(true);
        }
    }

    /**
     * Stops the timer and closes both dialogs before clearing order and bike. A later refresh with
     * no current order then leaves the view untouched.
     */
    public void reset() {
        if (timeSubscribe != null) {
            timeSubscribe.unsubscribe();
        }
        dimissGuideFragment();
        order = null;
        bike = null;
    }

    public void showHomeTopDailyUsing(final Order.Item order) {
        homeTopSingleUsingBike.setVisibility(GONE);
        homeTopDailyUsing.setVisibility(VISIBLE);
        homeTopDailyUsing.refresh();
        // With no willCompleteAt the end time is now, so the countdown is asked for 0 seconds.
        countDailyBikeTime(order.willCompleteAt == null ? TimerObservable.getSystemTime() : order.willCompleteAt.getMillis());
    }

    public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
        this.homeTopPopWindow = homeTopPopWindow;
        // Hands the same pop window to both child views.
        homeTopSingleUsingBike.setHomeTopPopWindow(homeTopPopWindow);
        homeTopDailyUsing.setHomeTopPopWindow(homeTopPopWindow);
    }

    /**
     * Asks the server to mark the current order Completed; order must be non-null. isForced is
     * true only after the user confirms finishing at an illegal spot. fromUser decides whether
     * other errors are shown to the user.
     */
    public void cancelDailyBike(boolean fromUser, boolean isForced) {
        com.renladex.bike.model.request.Order request = new com.renladex.bike.model.request.Order();
        request.orderId = String.valueOf(order.id);
        request.status = OrderStatus.Completed;
        request.isForced = isForced;
        BikeManager.getInstance().modifyOrder(request)
                .subscribe(new HomeTopBikeUsingOrderAction(this), new HomeTopBikeUsingCancelErrorAction(this, fromUser));
    }

    /**
     * Runs when the daily countdown reaches zero. It tells the user the package time is over, then
     * switches to the single view, which replaces the countdown subscription with an elapsed-time
     * count.
     */
    void retrunToSingleBike() {
        packageTimeBikeFinishDialog = CommonDialog.show(getContext(), CommonDialog.paramsBuilder(getContext())
                .setTitle(R.string.error_code_title)
                .setMessage(R.string.dialog_message_package_time_over)
                .setOkButton(R.string.error_code_ok, null)
                .build());
        showHomeTopSingleUsingBike();
    }

    /**
     * The time left becomes whole seconds. With endTime 1,000,090,000 ms and now 1,000,000,000 ms
     * this gives 90; with 1,500 ms left the cast truncates to 1. A past end time gives zero or a
     * negative count.
     */
    private void countDailyBikeTime(final double endTime) {
        if (timeSubscribe != null) {
            timeSubscribe.unsubscribe();
        }
        timeSubscribe = TimerObservable.createSurplusSecObservable((long) ((endTime - TimerObservable.getSystemTime()) / 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeTopBikeUsingCountdownAction(this), new HomeTopBikeUsingErrorAction(this));
    }

    /**
     * Opens when finishing a daily order fails because of an illegal parking spot. Its OK button
     * retries with isForced true through onNotStopIllegalLocationClick.
     */
    void showNotStopIegalLocation() {
        CommonDialog.show(getContext(), CommonDialog.paramsBuilder(getContext())
                .setTitle(R.string.dialog_title_error_code_4701)
                .setMessage(R.string.dialog_message_not_stop_legal_location)
                .setCancelButton(R.string.error_code_cancel, null)
                .setOkButton(R.string.dialog_ok_finish_anyway, HomeTopBikeUsingOnClickListener.create(this))
                .build());
    }

    static void onNotStopIllegalLocationClick(HomeTopBikeUsing homeTopBikeUsing, View v) {
        homeTopBikeUsing.cancelDailyBike(true, true);
    }

    /**
     * Emits at once, then every second. Each tick recomputes the elapsed seconds from the clock
     * instead of counting ticks, so a late tick does not drift. Example: a ride started 125,400 ms
     * ago gives 125.
     */
    private void countSingleBikeTime(long startTime) {
        if (timeSubscribe != null) {
            timeSubscribe.unsubscribe();
        }
        timeSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(tick -> (int) ((TimerObservable.getSystemTime() - startTime) / 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeTopBikeUsingCountAction(this), new HomeTopBikeUsingErrorAction(this));
    }

    String getString(int strid) {
        return getContext().getString(strid);
    }

    /**
     * These split a second count: 3725 gives 1 hour, 2 minutes and 5 seconds. Negative input gives
     * zero or negative parts, since Java division truncates toward zero.
     */
    int getHour(int allSecond) {
        return allSecond / 3600;
    }

    int getSec(int allSecond) {
        return allSecond % 60;
    }

    int getMin(int allSecond) {
        return allSecond % 3600 / 60;
    }

    /**
     * Only bikes of kind 2 are locked here; any other kind logs a warning and returns. The app
     * location is sent when it is known. forced is true only when the user chooses to lock anyway
     * at a spot without a station.
     */
    void requestLockBluetooth(final Order.Item order, Bike bike, boolean forced) {
        if (2 != bike.kind) {
            DebugLog.w("非蓝牙车");
            return;
        }
        // The status text is saved so that both result handlers can put it back after the locking
        // message.
        CharSequence normalText = tvBikeStatus.getText();
        tvBikeStatus.setText(R.string.home_top_locking);
        BikeCommand.Builder builder = new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId(bike.id)
                .bikeCode(bike.code).billingCode(order.billingCode).isForced(forced);
        LocationInfo location = MainApplication.getApplication().getAppLocation();
        if (location != null) {
            builder.latitude(location.getLatitude()).longitude(location.getLongitude());
        }
        ApiClient.requestPostBikeCommand(builder.build())
                .subscribe(new HomeTopBikeUsingCommandAction(this, normalText),
                        new HomeTopBikeUsingFailureAction(this, normalText, order, bike));
    }

    public void endReportCountDown() {
        homeTopSingleUsingBike.endLimitCountDown();
    }

    public void setOnTroubleClickListener(View.OnClickListener onClickListener) {
        homeTopSingleUsingBike.setOnClickTroubleTip(onClickListener);
    }

    public void setOnReportFailureListener(FreeLimitDialog.OnReportFailureListener onReportFailureListener) {
        homeTopSingleUsingBike.setOnReportFailureListener(onReportFailureListener);
    }

    public void setOnShowCountDownListener(HomeTopSingleUsing.OnShowCountDownListener listener) {
        homeTopSingleUsingBike.setOnShowCountDownListener(listener);
    }

    /**
     * Stores the text and rebuilds the marquee at once, so a matching rewarding description still
     * takes precedence.
     */
    public void setMarquee(String marquee) {
        mMarquee = marquee;
        updateMarquee(this);
    }

    /**
     * Dismisses the finish and package-over dialogs if they show.
     */
    public void dimissGuideFragment() {
        if (biekFinishDialog != null && biekFinishDialog.isShowing()) {
            biekFinishDialog.dismiss();
        }
        if (packageTimeBikeFinishDialog != null && packageTimeBikeFinishDialog.isShowing()) {
            packageTimeBikeFinishDialog.dismiss();
        }
    }

    /**
     * True only while the finish-package confirmation is showing.
     */
    public boolean isShowCountDownDialog() {
        return biekFinishDialog != null && biekFinishDialog.isShowing();
    }

    private String autoAppendSpace(String marquee) {
        // 文字两侧补空格
        return "             " + marquee + "    ";
    }
}
