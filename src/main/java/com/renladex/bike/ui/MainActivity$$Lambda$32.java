/*
 * A stations listener that holds an activity, a boolean, a Bike and an Order.Item, all fixed at
 * creation. onFinish passes all four to MainActivity._lambda$onLockStations$32.
 */
package com.renladex.bike.ui;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

final class MainActivity$$Lambda$32 implements MainActivity.IRequestStationsListener {
    private final MainActivity activity;
    private final boolean showStations;
    private final Bike bike;
    private final Order.Item order;

    static {
        ELibrary.getLibrary().i1("MzY0");
    }

    /**
     * The Bike comes before the Order.Item here, unlike the item-then-bike order of the sibling
     * listeners. Swapping them at a call site fails to compile because the types differ.
     */
    private MainActivity$$Lambda$32(MainActivity activity, boolean flag, Bike bike, Order.Item item) {
        this.activity = activity;
        this.showStations = flag;
        this.bike = bike;
        this.order = item;
    }

    public static MainActivity.IRequestStationsListener lambdaFactory$(MainActivity activity, boolean flag, Bike bike,
            Order.Item item) {
        return new MainActivity$$Lambda$32(activity, flag, bike, item);
    }

    @Override
    public void onFinish() {
        // The arguments are passed in the same order as the fields, which are those given to
        // lambdaFactory$ and are never reassigned.
        MainActivity._lambda$onLockStations$32(activity, showStations, bike, order);
    }
}
