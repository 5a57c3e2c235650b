package com.renladex.bike.ui.home;

import android.support.annotation.NonNull;
import android.util.Pair;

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
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * Single shared holder, built through the private constructor and getInstance. It keeps the
 * current order, bike, Bluetooth lock, billing rule and rewarding data.
 */
public class BikeManager {
    private static BikeManager mBikeManager;

    private List<RentalBillingRules.Item> rentalBillingRules;

    private final String ONCETIMECODE;

    private final String ONCETIMECODEB;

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

    /**
     * Lets callback classes in this package run the private change handler.
     */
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
        return null;
    }

    public void refresh(Order.Item order, Bike bike) {
    }


    private RentalBillingRules.Item curRentalBillingRules;



    public void setCurRentalBillingRule( RentalBillingRules.Item curRentalBillingRules) {
    }

    public void setRentalBillingRules(List<RentalBillingRules.Item> rentalBillingRules) {
    }

    public RentalBillingRules.Item getCurRentalBillingRules() {
        return null;
    }

    public RentalBillingRules.Item getCurRentalBillingRules( Bike bike) {
        return null;
    }

    public boolean isSelectedSingleBike() {
        return false;
    }

    public boolean isCurRentalBillingRulesCodeLegal() {
        return false;
    }

    public boolean orderIsSingleBike() {
        return false;
    }

    public static boolean orderIsSingleBike(@NonNull Order.Item order) {
        return false;
    }

    public static boolean billingCodeIsSingleBike(@NonNull String code) {
        return false;
    }

    public boolean isSingleBike() {
        return false;
    }

    public boolean isSingleBike(String code) {
        return false;
    }

    private Order.Item curOrder;

    private Bike curBike;

    private BluetoothLock curBluetoothLock;

    public Order.Item getCurOrder() {
        return null;
    }

    public Bike getCurBike() {
        return null;
    }

    public BluetoothLock getCurBluetoothLock() {
        return null;
    }

    public void setCurBluetoothLock(BluetoothLock curBluetoothLock) {
    }

    public boolean hasBluetoothLock() {
        return false;
    }

    private RewardingBikeResponse.Data curRewarding;

    public RewardingBikeResponse.Data getCurRewarding() {
        return null;
    }

    public void refreshCurRewarding(long rewardingId) {
    }

    /**
     * Stores the data before posting RefreshRewardingEvent, so event handlers see the new
     * curRewarding. A null response changes nothing and posts no event.
     */
    static void onRefreshCurRewardingSuccess( BikeManager outer,RewardingBikeResponse response) {
        if (response != null) {
            outer.curRewarding = response.data;
            EventBus.getDefault().post(new RefreshRewardingEvent());
        }
    }

    /**
     * Receives the error passed on by BikeManagerLambda2. curRewarding is left as it was.
     */
    static void onRefreshCurRewardingFailure(Throwable throwable) {
    }

    public String getCurRewardingDescription() {
        return null;
    }

    public Observable<PutAndPostOrderResponse> modifyOrder(com.renladex.bike.model.request.Order order) {
        return null;
    }

    private Observable<GetOrderResponse> requestCurOrder(String orderId) {
        return null;
    }

    private Observable<GetBikesResponse> requestCurBike(String bikeId) {
        return null;
    }

    public Observable<Pair<Bike, Order.Item>> requestOrderAndBike(String orderId) {
        return null;
    }

    private void hasOrderOrBikeStatusChanged(Order.Item order, Bike bike) {
    }

    public boolean hasCurOrderComplete(long orderId) {
        return false;
    }

    public boolean hasUseSeasonTicks(String billcode) {
        return false;
    }

    /**
     * The order's own bill takes precedence. Only when there is no bill for billCode does the
     * price come from the billing rule MainActivity holds for that code.
     */
    public double getCurOrderUnitPrice(String billCode) {
        Order.Bill bill = getBill(billCode);
        return bill == null ? MainActivity.getInstance().getRentaBillingRuleByCode(billCode).unitPrice : bill.unitPrice;
    }

    public Order.Bill getBill(String code) {
        return null;
    }

    /**
     * Charges per started unit: sec / unitLength counts whole units and +1 adds the one in
     * progress. If unitLength is an int of 120, 250 s gives 2 + 1 = 3 units and 240 s also gives
     * 3. 0 s still costs one unit.
     */
    public double calculateOrderPrice(int sec, String billCode) {
        // Stays 0.0 whenever a season ticket covers the ride.
        double price = 0.0;
        Order.Bill bill = getBill(billCode);
        // With no bill yet, a season-ticket user pays 0. Others pay the unit price and unitLength
        // of the rule for billCode.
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
        return false;
    }

    public boolean isSeasonTickUser(DateTime time) {
        return false;
    }

    public void onDestory() {
    }

    @Deprecated
    public boolean bikeWithoutOrder() {
        return false;
    }

    /**
     * Listener told about a changed bike, a changed order and completion.
     */
    public interface BikeStatusChanagedListener extends BikeListener {
        void bikeChanged(Bike bike);

        void complete();

        void orderChanaged(Order.Item order);
    }

    public interface BikeListener {
    }

}
