/*
 * Keeps the rider's current order, bike, Bluetooth lock, billing rules and reward in one
 * process-wide instance, and tells registered listeners and the event bus when the order or bike
 * changes. ApiClient requests are chained with the small Func and Lambda classes of this package.
 * Those classes feed their results back through hasOrderOrBikeStatusChanged or
 * onRefreshCurRewardingSuccess, and the former also starts or stops the track upload. Single-bike
 * codes, season tickets and ride prices are answered from the kept order's bills and the rule
 * lists. onDestory clears the kept state and the listeners.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.NonNull;
import android.util.Pair;
import android.text.TextUtils;

import com.renladex.bike.BluetoothLock;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.event.RefreshRewardingEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.service.AMapLocationService;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

public class BikeManager {
    /**
     * Created on the first getInstance call. onDestory clears the fields but keeps this instance.
     */
    private static BikeManager mBikeManager;

    /**
     * The full rule list, set from outside. It is searched by code and by bike kind, and onDestory
     * leaves it as it is.
     */
    private List<RentalBillingRules.Item> rentalBillingRules;

    /**
     * ONCETIMECODE and ONCETIMECODEB are the only two billing codes isSingleBike accepts.
     */
    private final String ONCETIMECODE;

    private final String ONCETIMECODEB;

    /**
     * add does not check for duplicates, so a listener added twice receives each callback twice.
     */
    private List<BikeStatusChanagedListener> listeners;

    static {
        ELibrary.getLibrary().i1("NzI2");
    }

    // Accessors used by the callback classes of this package
    static Bike readCurBike(BikeManager manager) {
        return manager.curBike;
    }

    static Bike writeCurBike(BikeManager manager, Bike bike) {
        manager.curBike = bike;
        return bike;
    }

    static void callHasOrderOrBikeStatusChanged(BikeManager manager, Order.Item order, Bike bike) {
        manager.hasOrderOrBikeStatusChanged(order, bike);
    }

    static Order.Item writeCurOrder(BikeManager manager, Order.Item order) {
        manager.curOrder = order;
        return order;
    }

    static Observable<GetBikesResponse> callRequestCurBike(BikeManager manager, String bikeId) {
        return manager.requestCurBike(bikeId);
    }

    private BikeManager() {
        ONCETIMECODE = "Time30";
        ONCETIMECODEB = "Time30B";
        listeners = new ArrayList<>();
        listeners.clear();
    }

    public static BikeManager getInstance() {
        if (mBikeManager == null) {
            mBikeManager = new BikeManager();
        }
        return mBikeManager;
    }

    /**
     * Takes the same path as a network result: it compares with the kept state, notifies, then
     * keeps the given pair. Passing null for both clears them and stops the track upload if a ride
     * was being tracked.
     */
    public void refresh(Order.Item order, Bike bike) {
        hasOrderOrBikeStatusChanged(order, bike);
    }

    public void addListener(BikeStatusChanagedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BikeStatusChanagedListener listener) {
        listeners.remove(listener);
    }


    /**
     * The rule the user picked before any order exists. When it is null, getCurRentalBillingRules
     * falls back to the kept order's billing code.
     */
    private RentalBillingRules.Item curRentalBillingRules;



    public void setCurRentalBillingRule( RentalBillingRules.Item curRentalBillingRules) {
        this.curRentalBillingRules = curRentalBillingRules;
    }

    public void setRentalBillingRules(List<RentalBillingRules.Item> rentalBillingRules) {
        this.rentalBillingRules = rentalBillingRules;
    }

    public RentalBillingRules.Item getCurRentalBillingRules() {
        // Example: with no rule picked and an order whose billingCode matches an item in the list,
        // that item is returned. With no rule and no order, the result is null.
        if (curRentalBillingRules == null && curOrder != null) {
            return RentalBillingRules.getRentalBillingRule(rentalBillingRules, curOrder.billingCode);
        }
        return curRentalBillingRules;
    }

    public RentalBillingRules.Item getCurRentalBillingRules( Bike bike) {
        RentalBillingRules.Item cur = getCurRentalBillingRules();
        // The current rule wins when no bike is given or its bikeKind equals the bike's kind.
        // Otherwise the first rule in the list with that kind is returned, or null when none
        // matches or the list is unset.
        if (cur != null && (bike == null || cur.bikeKind == bike.kind)) {
            return cur;
        }
        if (rentalBillingRules != null && bike != null) {
            for (RentalBillingRules.Item item : rentalBillingRules) {
                if (item.bikeKind == bike.kind) {
                    return item;
                }
            }
        }
        return null;
    }

    public boolean isSelectedSingleBike() {
        // Looks only at the rule picked in advance, never at the kept order.
        return curRentalBillingRules != null && isSingleBike(curRentalBillingRules.code);
    }

    public boolean isCurRentalBillingRulesCodeLegal() {
        // True only when a rule is picked, its code is non-empty, and that code is still found in
        // the full list.
        return curRentalBillingRules != null && !TextUtils.isEmpty(curRentalBillingRules.code)
                && RentalBillingRules.getRentalBillingRule(rentalBillingRules, curRentalBillingRules.code) != null;
    }

    public boolean orderIsSingleBike() {
        return curOrder != null && orderIsSingleBike(curOrder);
    }

    public static boolean orderIsSingleBike(@NonNull Order.Item order) {
        return billingCodeIsSingleBike(order.billingCode);
    }

    public static boolean billingCodeIsSingleBike(@NonNull String code) {
        // This static shortcut goes through the singleton, so it creates the instance if none
        // exists yet.
        return getInstance().isSingleBike(code);
    }

    public boolean isSingleBike() {
        // An existing order decides by its own billing code; before any order, the picked rule
        // decides.
        if (curOrder != null) {
            return isSingleBike(curOrder.billingCode);
        }
        return isSelectedSingleBike();
    }

    public boolean isSingleBike(String code) {
        return ONCETIMECODE.equals(code) || ONCETIMECODEB.equals(code);
    }

    private Order.Item curOrder;

    private Bike curBike;

    private BluetoothLock curBluetoothLock;

    public Order.Item getCurOrder() {
        return curOrder;
    }

    public Bike getCurBike() {
        return curBike;
    }

    public BluetoothLock getCurBluetoothLock() {
        return curBluetoothLock;
    }

    public void setCurBluetoothLock(BluetoothLock curBluetoothLock) {
        this.curBluetoothLock = curBluetoothLock;
    }

    public boolean hasBluetoothLock() {
        return curBluetoothLock != null;
    }

    private RewardingBikeResponse.Data curRewarding;

    public RewardingBikeResponse.Data getCurRewarding() {
        return curRewarding;
    }

    public void refreshCurRewarding(long rewardingId) {
        // Success and failure go to the static methods below through two small Action1 classes. No
        // scheduler is set here, so they run wherever ApiClient delivers.
        ApiClient.requestRewardingRiding(rewardingId).subscribe(BikeManagerLambda1.create(this), BikeManagerLambda2.create());
    }

    static void onRefreshCurRewardingSuccess( BikeManager manager,RewardingBikeResponse response) {
        // A null response keeps the old reward and posts nothing. Otherwise the field is set
        // before RefreshRewardingEvent is posted, so a subscriber reading getCurRewarding sees the
        // new data.
        if (response != null) {
            manager.curRewarding = response.data;
            EventBus.getDefault().post(new RefreshRewardingEvent());
        }
    }

    static void onRefreshCurRewardingFailure(Throwable throwable) {
        DebugLog.w(String.valueOf(throwable));
    }

    public String getCurRewardingDescription() {
        return curRewarding == null ? null : curRewarding.description;
    }

    public Observable<PutAndPostOrderResponse> modifyOrder(com.renladex.bike.model.request.Order order) {
        // Once the server answers, the returned order is passed with the kept bike through
        // hasOrderOrBikeStatusChanged before the response reaches the caller.
        return ApiClient.requestModifyOrder(this, order).flatMap(new BikeManagerModifyOrderFunc(this));
    }

    private Observable<GetOrderResponse> requestCurOrder(String orderId) {
        com.renladex.bike.model.request.Order order = new com.renladex.bike.model.request.Order();
        order.orderId = orderId;
        // Requests the order with its bills and trips included; getBill and the price methods
        // later read these from the kept order.
        order.includes = new OrderInclude[]{OrderInclude.bills, OrderInclude.trips};
        return ApiClient.requestGetOrder(this, order).flatMap(new BikeManagerRequestOrderFunc(this));
    }

    private Observable<GetBikesResponse> requestCurBike(String bikeId) {
        com.renladex.bike.model.request.Bike bike = new com.renladex.bike.model.request.Bike();
        bike.bikeId = bikeId;
        return ApiClient.requestGetBikes(this, bike).flatMap(new BikeManagerRequestBikeFunc(this));
    }

    public Observable<Pair<Bike, Order.Item>> requestOrderAndBike(String orderId) {
        // Loads the order, then its bike, keeps both through hasOrderOrBikeStatusChanged, and
        // emits the pair with the bike first and the order second.
        return requestCurOrder(orderId).flatMap(new BikeManagerRequestOrderAndBikeFunc(this));
    }

    /**
     * Keeps order and bike, tells the listeners what changed against the ones kept before and the
     * event bus the order as read.
     */
    private void hasOrderOrBikeStatusChanged(Order.Item order, Bike bike) {
        // bikeChanged relies on Bike.equals. orderChanged compares only id and status, so an order
        // read again with the same id and status but new figures counts as unchanged.
        boolean bikeChanged = bike == null ? curBike != null : !bike.equals(curBike);
        boolean orderChanged = order == null ? curOrder != null
                : curOrder == null || curOrder.id != order.id || curOrder.status != order.status;
        // The ride's track is uploaded while an order is confirmed (riding) on a known bike.
        boolean tracking = curOrder != null && curOrder.status == OrderStatus.Confirmed && curBike != null;
        boolean riding = order != null && order.status == OrderStatus.Confirmed && bike != null;
        // hasCurOrderComplete is asked before curOrder is replaced below, and it is true when
        // nothing is kept. So completed needs a kept order that is not already this order in
        // Completed status. Example: kept order 7 Confirmed and incoming 7 Completed gives
        // complete(), but reading 7 Completed again does not.
        boolean completed = order != null && order.status == OrderStatus.Completed && !hasCurOrderComplete(order.id);
        // Upload starts when a ride begins or moves to a different bike id. Long.parseLong
        // requires bike.id to be a decimal number and throws otherwise.
        if (riding && (!tracking || !bike.id.equals(curBike.id))) {
            AMapLocationService.startUploadTrack(MainApplication.getApplication(), Long.parseLong(bike.id));
            // A ride on a reward bike, started or taken up: its reward is loaded.
            if (order.rewardingRidingId > 0) {
                refreshCurRewarding(order.rewardingRidingId);
            }
        } else if (tracking && !riding) {
            AMapLocationService.stopUploadTrack(MainApplication.getApplication());
        }
        // The new pair is kept before listeners run, so getCurOrder and getCurBike inside a
        // callback return the new values.
        curOrder = order;
        curBike = bike;
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (BikeStatusChanagedListener listener : new ArrayList<>(listeners)) {
            if (bikeChanged) {
                listener.bikeChanged(bike);
            }
            if (orderChanged) {
                listener.orderChanaged(order);
            }
            if (completed) {
                listener.complete();
            }
        }
        // Each read of an order is posted, changed or not: the riding panel shows the figures read.
        if (order != null) {
            // Pending maps to START_PAY, Confirmed to START_DRIVING and Completed to
            // PAYMENT_SUCCESS; every other status maps to CANCELED.
            OrderStateEvent.Event event = order.status == OrderStatus.Pending ? OrderStateEvent.Event.START_PAY
                    : order.status == OrderStatus.Confirmed ? OrderStateEvent.Event.START_DRIVING
                    : order.status == OrderStatus.Completed ? OrderStateEvent.Event.PAYMENT_SUCCESS : OrderStateEvent.Event.CANCELED;
            EventBus.getDefault().post(new OrderStateEvent(event, order, bike));
        }
    }

    public boolean hasCurOrderComplete(long orderId) {
        // True when no order is kept, or when the kept one has this id and is Completed.
        return curOrder == null || (curOrder.id == orderId && curOrder.status == OrderStatus.Completed);
    }

    public boolean hasUseSeasonTicks(String billcode) {
        Order.Bill bill = getBill(billcode);
        return bill != null && bill.usedSeasonTicket;
    }

    public double getCurOrderUnitPrice(String billCode) {
        Order.Bill bill = getBill(billCode);
        // Prefers the unit price recorded on the order's bill for this code. Without a bill, it
        // uses the rule MainActivity returns for the code.
        return bill == null ? MainActivity.getInstance().getRentaBillingRuleByCode(billCode).unitPrice : bill.unitPrice;
    }

    public Order.Bill getBill(String code) {
        if (curOrder != null && curOrder.bills != null) {
            for (Order.Bill bill : curOrder.bills) {
                // Returns the first bill whose billingCode equals the code, skipping bills without
                // a code. Returns null when there is no order or no bill list.
                if (bill.billingCode != null && bill.billingCode.equals(code)) {
                    return bill;
                }
            }
        }
        return null;
    }

    /**
     * The charge is unit price times (sec / unitLength + 1). The unit count is therefore one more
     * than the quotient, and a ride of 0 seconds still pays one unit.
     */
    public double calculateOrderPrice(int sec, String billCode) {
        double price = 0.0;
        Order.Bill bill = getBill(billCode);
        // Without a bill, the season ticket status right now decides, and the unit length comes
        // from MainActivity's rule. With a bill, usedSeasonTicket decides and the unit length
        // comes from getCurRentalBillingRules(). In both cases a season ticket gives a price of 0.
        if (bill == null) {
            if (!isSeasonTickUser()) {
                price = getCurOrderUnitPrice(billCode)
                        * (sec / MainActivity.getInstance().getRentaBillingRuleByCode(billCode).unitLength + 1);
            }
        } else if (!bill.usedSeasonTicket) {
            price = bill.unitPrice * (sec / getInstance().getCurRentalBillingRules().unitLength + 1);
        }
        return price;
    }

    public boolean isSeasonTickUser() {
        return isSeasonTickUser(DateTime.now());
    }

    public boolean isSeasonTickUser(DateTime time) {
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        // A missing or empty expiry means no season ticket. Otherwise the expiry string is parsed
        // with DateTime.parse and must be strictly after the given time.
        return userInfo != null && !TextUtils.isEmpty(userInfo.seasonTicketExpiry)
                && DateTime.parse(userInfo.seasonTicketExpiry).isAfter(time);
    }

    public void onDestory() {
        // Listeners are dropped too, so screens must register again after this. The full rule list
        // and the instance itself stay.
        curOrder = null;
        curBike = null;
        curBluetoothLock = null;
        curRentalBillingRules = null;
        curRewarding = null;
        listeners.clear();
    }

    @Deprecated
    public boolean bikeWithoutOrder() {
        return curBike != null && curOrder == null;
    }

    public interface BikeStatusChanagedListener extends BikeListener {
        void bikeChanged(Bike bike);

        void complete();

        void orderChanaged(Order.Item order);
    }

    public interface BikeListener {
    }

}
