/*
 * Top card of the home screen: it reserves the current bike, cancels a reservation and counts down
 * the time the bike is held. A button click runs through a chain of checks (signed in, bike
 * selected, reserve or cancel, day-rent or confirm dialog) that ends in subscribe, which posts a
 * new order or modifies the current one. The server's answer goes to BikeManager and then to
 * refresh. refresh reads bike and order from BikeManager and either starts the countdown or
 * restores the plain view, and the countdown, refresh, reset and focus changes all read and
 * replace the shared bike, order and timer subscription.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.DailtRentConfirmEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.rx.TimerObservable;
import com.edog.ELibrary;
import com.bratarel.loginlib.event.SignedInEvent;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.event.SDKEventBus;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Timer;

import rx.Subscription;
import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomeTopSubscribeView extends RelativeLayout  {
    /**
     * Set from the context in initView; that cast means this view can only be built inside a
     * MainActivity, otherwise a ClassCastException is thrown.
     */
    MainActivity activity;
    /**
     * Each instance owns one Timer; constructing a java.util.Timer starts its background thread at
     * once, so the home window's onDestroy cancels it.
     */
    Timer timer = new Timer();

    /**
     * The running countdown, or null before the first one starts; cancelCoutTime unsubscribes it
     * but keeps the reference, so isUnsubscribed tells whether it is still running.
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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeTopSubscribeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }


    /**
     * Delivered by the default EventBus after the day-rent confirm screen; the chain looks up the
     * current rule code and passes the daily flag to the handler that reloads the ongoing order.
     */
    public void onEvent(DailtRentConfirmEvent event) {
        Observable.just(true).map(new HomeTopSubscribeView$11(this)).map(new HomeTopSubscribeView$10(this))
                .subscribe(new HomeTopSubscribeView$9(this));
    }

    public enum BikeWay {
        DAYILY, ONCETIME
    }

    /**
     * Set by the day-rent confirm handler; starts out as a one-time rental.
     */
    BikeWay bikeWay = BikeWay.ONCETIME;

    /**
     * Called by every constructor. It inflates the layout before binding, because the required
     * views must already exist, and registers with both event buses so the onEvent methods receive
     * events. It then wires the click chain in this order: sign-in map, drop if signed out, bike
     * check, drop if none, choose Pending or Cancelled, day-rent or cancel filter, then subscribe.
     */
    private void initView() {
        inflate(getContext(), R.layout.top_subscribe, this);
        ButterKnife.bind(this);
        activity = (MainActivity) getContext();
        EventBus.getDefault().register(this);
        SDKEventBus.getDefault().register(this);
        RxView.clicks(cbSubscribe)
                .map(new HomeTopSubscribeView$17(this))
                .filter(new HomeTopSubscribeView$15(this))
                .map(new HomeTopSubscribeView$14(this))
                .filter(new HomeTopSubscribeView$12(this))
                .map(new HomeTopSubscribeView$4(this))
                .filter(new HomeTopSubscribeView$3(this))
                .subscribe(new HomeTopSubscribeView$1(this), new HomeTopSubscribeView$2(this));
    }


    /**
     * Re-reads bike and order from BikeManager, so it can be called after any change there. For
     * example, bike B1 with an order for bike B2 leaves order null, and the card shows the
     * unreserved state.
     */
    public void refresh() {
        bike = BikeManager.getInstance().getCurBike();
        order = BikeManager.getInstance().getCurOrder();
        if (order != null && bike != null && !bike.code.equals(order.bikeCode)) {
            // A reservation held for another bike is not this card's.
            order = null;
        }
        if (bike != null) {
            batteryView.setBattery(bike.powerBattery);
        }
        // An order that is not Pending, or that has no createdAt, also ends in the unreserved
        // state.
        Observable.just(order != null).map(new HomeTopSubscribeView$8(this)).subscribe(new HomeTopSubscribeView$16(this));
    }

    public void reset() {
        // The countdown is stopped first, so onWindowFocusChanged, which reads order.createdAt
        // while a countdown is live, cannot meet the nulled order.
        cancelCoutTime();
        order = null;
        bike = null;
        noPreBike();
    }

    /**
     * A reservation holds the bike for 15 * 60 = 900 seconds, which is where the countdown starts.
     */
    private final int MAXSEC = 15 * 60;


    /**
     * Current reservation for this card's bike, or null; subscribe reads its id when cancelling.
     */
    Order.Item order;
    Bike bike;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            if (hasWindowFocus) {
                // order must be set whenever timeSubscription is live, because order.createdAt is
                // read here without a null check.
                startCountTime(order.createdAt.getMillis());
            } else {
                cancelCoutTime();
            }
        }
    }


    /**
     * preBike sets the cancel text and shows flipper child 2, then showTimeView switches to child
     * 1, which stays displayed while the countdown runs from createTime in milliseconds.
     */
    void showPeddingView(double createTime) {
        preBike();
        showTimeView();
        startCountTime(createTime);
    }

    /**
     * Counts down what is left of the MAXSEC a reservation made at createTime (ms) holds the bike.
     */
    private void startCountTime(double createTime) {
        // Stops any earlier countdown so that two are not left running.
        cancelCoutTime();
        // Remaining seconds are 900 minus the elapsed milliseconds divided by 1000; an order
        // created 300000 ms before getSystemTime gives 900 - 300 = 600, shown as 0:10:00. Ticks
        // are observed on the main thread because the tick handler updates views.
        timeSubscription = TimerObservable.createReverseSecObservable(MAXSEC - (TimerObservable.getSystemTime() - createTime) / 1000)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HomeTopSubscribeView$21(this))
                .subscribe(new HomeTopSubscribeView$20(this));
    }

    /**
     * Does nothing before the first countdown; calling it again only unsubscribes once more.
     */
    public void cancelCoutTime() {
        if (timeSubscription != null) {
            timeSubscription.unsubscribe();
        }
    }


    void preBike() {
        cbSubscribe.setText(R.string.home_top_cancel_subscribe);
        showKeepTime();
    }

    void noPreBike() {
        cbSubscribe.setText(R.string.home_top_subscribe);
        showBattery();
    }


    /**
     * Delivered by the SDK event bus after sign-in; the card refreshes only if the user is still
     * signed in and BikeManager holds a current bike.
     */
    public void onEvent(SignedInEvent signedInEvent) {
        Observable.just(LoginLibrary.getInstance().isUserSignedIn()).filter(new HomeTopSubscribeView$5(this))
                .map(new HomeTopSubscribeView$7(this)).subscribe(new HomeTopSubscribeView$13(this));
    }



    @SuppressWarnings("unchecked")
    void subscribe(final OrderStatus status, final boolean fromUserClick) {
        com.renladex.bike.model.request.Order request = new com.renladex.bike.model.request.Order();
        request.bikeCode = bike.code;
        request.status = status;
        RentalBillingRules.Item rule = BikeManager.getInstance().getCurRentalBillingRules(bike);
        request.billingCode = rule == null ? null : rule.code;
        Observable<PutAndPostOrderResponse> observable;
        if (OrderStatus.Pending == status) {
            observable = ApiClient.requestPostOrder(this, request);
        } else {
            request.orderId = String.valueOf(order.id);
            observable = BikeManager.getInstance().modifyOrder(request);
        }
        // Both handlers get the user-click flag: success shows a toast only for clicks, and the
        // error handler also receives the request.
        observable.subscribe(new HomeTopSubscribeView$18(this, fromUserClick),
                new HomeTopSubscribeView$19(this, getContext(), request, fromUserClick));
    }


    /**
     * Splits a second count into parts: 3725 gives 1 h (3725 / 3600), 2 min (3725 % 3600 = 125,
     * then 125 / 60) and 5 s (3725 % 60).
     */
    int getSec(int secn) {
        return secn % 60;
    }


    int getMin(int secn) {
        return secn % 3600 / 60;
    }

    int getHour(int secn) {
        return secn / 3600;
    }


    /**
     * Flipper children: 0 is the battery, 1 the countdown, 2 the keep-time panel.
     */
    private void showBattery() {
        viewSwitcher.setDisplayedChild(0);
    }


    private void showNormal() {
        tvKeepTime.setText(R.string.home_top_keep_time);
    }

    private void showKeepTime() {
        showNormal();
        viewSwitcher.setDisplayedChild(2);
    }

    private void showTimeView() {
        viewSwitcher.setDisplayedChild(1);
    }
}
