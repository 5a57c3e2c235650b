package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.DailtRentConfirmEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;
import com.bratarel.loginlib.event.SignedInEvent;

import java.util.Timer;

import rx.Subscription;

/**
 * Top-of-home view for the current bike and order; every constructor routes through initView so
 * each way of creating it is set up the same.
 */
public class HomeTopSubscribeView extends RelativeLayout  {
    private MainActivity activity;
    /**
     * Each instance owns one Timer; constructing a java.util.Timer starts its background thread at
     * once.
     */
    private Timer timer = new Timer();

    /**
     * Only a live subscription here lets focus changes start or cancel the time count.
     */
    private Subscription timeSubscription;
    @BindView(R.id.timeView)
    HomeTopTimeView timeView;
    @BindView(R.id.btn_subscribe)
    TextView cbSubscribe;
    @BindView(R.id.batteryview)
    BatteryView batteryView;

    @BindView(R.id.vs_battery)
    ViewFlipper viewSwitcher;


    @BindView(R.id.tv_keep_time)
    TextView tvKeepTime;

    static {
        // Runs once, when the class is first initialized, before any instance exists.
        ELibrary.getLibrary().i1("Nzk2");
    }



    public HomeTopSubscribeView(Context context) {
        super(context);
        initView();
    }

    public HomeTopSubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public HomeTopSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * The four-argument super constructor exists only from API 21, so this overload is limited to
     * that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeTopSubscribeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }


    public void onEvent(DailtRentConfirmEvent event) {

    }

    public enum BikeWay {
        DAYILY, ONCETIME
    }

    /**
     * Starts as ONCETIME until something switches it.
     */
    private BikeWay bikeWay = BikeWay.ONCETIME;

    private void initView() {

    }


    public void refresh() {

    }

    public void reset() {

    }

    /**
     * 15 minutes in seconds, 15 * 60 = 900.
     */
    private final int MAXSEC = 15 * 60;


    private Order.Item order;
    private Bike bike;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes are ignored unless a count subscription is still running.
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            if (hasWindowFocus) {
                // order must be set whenever timeSubscription is live, because order.timestamp is
                // read here without a null check.
                startCountTime(order.timestamp);
            } else {
                cancelCoutTime();
            }
        }
    }


    private void showPeddingView(double createTime) {

    }

    private void startCountTime(double createTime) {

    }

    public void cancelCoutTime() {

    }


    private void preBike() {

    }

    private void noPreBike() {

    }


    public void onEvent(SignedInEvent signedInEvent) {

    }



    @SuppressWarnings("unchecked")
    private void subscribe(final OrderStatus status, final boolean fromUserClick) {

    }


    private int getSec(int secn) {
        return 0;
    }


    private int getMin(int secn) {
        return 0;
    }

    private int getHour(int secn) {
        return 0;
    }


    private void showBattery() {

    }


    private void showNormal() {

    }

    private void showKeepTime() {

    }

    private void showTimeView() {

    }
}
