package com.renladex.bike.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.dialog.FreeLimitDialog;
import com.renladex.bike.ui.weight.BatteryView;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.bratarel.loginlib.ui.widget.LabelEditTextView;

import rx.Subscription;

/**
 * Header shown while a bike is in use. It keeps the current bike, order and reward data that
 * updateMarquee reads to choose its text.
 */
public class HomeTopBikeUsing extends LinearLayout {

    @BindView(R.id.tv_bike_status) TextView tvBikeStatus;
    @BindView(R.id.viewswitcher) FrameLayout viewSwitcher;
    @BindView(R.id.singleusing) HomeTopSingleUsing homeTopSingleUsingBike;
    @BindView(R.id.dailyusing) HomeTopDailyUsing homeTopDailyUsing;
    @BindView(R.id.tv_appeal) TextView tvAppeal;
    @BindView(R.id.lable1) LabelEditTextView lable1;
    @BindView(R.id.lable2) LabelEditTextView lable2;
    @BindView(R.id.batteryview) BatteryView batteryView;
    private Bike bike;
    private Order.Item order;
    private MainActivity activity;
    private RewardingBikeResponse.Data rewardingData;
    private String mMarquee;
    public CommonDialog biekFinishDialog;
    private CommonDialog packageTimeBikeFinishDialog;
    private boolean stopCountTime;
    Subscription timeSubscribe;
    private String billingCode;
    private HomeTopPopWindow homeTopPopWindow;

    static {
        // Runs once when the class loads, before either constructor.
        ELibrary.getLibrary().i1("NzYw");
    }

    public HomeTopBikeUsing(Context context) {
        super(context);
        initView();
    }

    /**
     * Both constructors call initView, so setup runs whether the view is built in code or inflated
     * from a layout.
     */
    public HomeTopBikeUsing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private void initView() {
    }

    public void refresh() {
    }

    private void showHomeTopSingleUsingBike() {
    }

    /**
     * Picks the scrolling line. The reward description wins only when the reward id equals the
     * bike's rewardingRidingId and the description is non-empty. Otherwise mMarquee is used, and
     * if both are empty the line is hidden.
     */
    static void updateMarquee(HomeTopBikeUsing homeTopBikeUsing) {
        final TextView tvMarquee = (TextView) homeTopBikeUsing.findViewById(R.id.tv_use_bike_marquee);
        String marquee = "";
        if (!TextUtils.isEmpty(homeTopBikeUsing.mMarquee)) {
            marquee = homeTopBikeUsing.mMarquee;
        }
        // Both null checks must come before the id comparison, since either field may be unset.
        if (homeTopBikeUsing.rewardingData != null && homeTopBikeUsing.bike != null && homeTopBikeUsing.rewardingData.id == homeTopBikeUsing.bike.rewardingRidingId) {
            if (!TextUtils.isEmpty(homeTopBikeUsing.rewardingData.description)) {
                marquee = homeTopBikeUsing.rewardingData.description;
            }
        }

        // GONE rather than INVISIBLE, so an empty line takes no layout space.
        if (TextUtils.isEmpty(marquee)) {
            tvMarquee.setVisibility(GONE);
        } else {
            tvMarquee.setVisibility(VISIBLE);
            //设置选中的textview的滚动
            String showMarquee = homeTopBikeUsing.autoAppendSpace(marquee);
            tvMarquee.setText(showMarquee);
            // A marquee only scrolls while its TextView is selected. Without this the text stays
            // still.
            tvMarquee.setSelected(true);
        }
    }

    public void reset() {
    }

    public void showHomeTopDailyUsing(final Order.Item order) {
    }

    public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
    }

    public void cancelDailyBike(boolean fromUser, boolean isForced) {
    }

    private void retrunToSingleBike() {
    }

    private void countDailyBikeTime(final double endTime) {

    }

    private void showNotStopIegalLocation() {
    }

    /**
     * Click on the illegal-location notice counts as a user action and forces the cancel.
     */
    static void onNotStopIllegalLocationClick(HomeTopBikeUsing homeTopBikeUsing, View v) {
        homeTopBikeUsing.cancelDailyBike(true, true);
    }

    private void countSingleBikeTime(long startTime) {

    }

    private String getString(int strid) {
        return null;
    }

    private int getHour(int allSecond) {
        return 0;
    }

    private int getSec(int allSecond) {
        return 0;
    }

    private int getMin(int allSecond) {
        return 0;
    }

    private void requestLockBluetooth(final Order.Item order, Bike bike, boolean forced) {
    }

    public void endReportCountDown() {
    }

    public void setOnTroubleClickListener(View.OnClickListener onClickListener) {
    }

    public void setOnReportFailureListener(FreeLimitDialog.OnReportFailureListener onReportFailureListener) {
    }

    public void setOnShowCountDownListener(HomeTopSingleUsing.OnShowCountDownListener listener) {
    }

    public void setMarquee(String marquee) {
    }

    private String autoAppendSpace(String marquee) {
        return null;
    }
}
