/*
 * Click listener holding an activity, an Order.Item and a Bike, all fixed at creation. onClick
 * passes them with the view to MainActivity._lambda$onLockStations$41.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

final class MainActivity$$Lambda$44 implements View.OnClickListener {
    private final MainActivity activity;
    private final Order.Item order;
    private final Bike bike;

    static {
        ELibrary.getLibrary().i1("Mzc0");
    }

    /**
     * The references are stored as given, so the listener works on the exact order and bike passed
     * to lambdaFactory$.
     */
    private MainActivity$$Lambda$44(MainActivity activity, Order.Item item, Bike bike) {
        this.activity = activity;
        this.order = item;
        this.bike = bike;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity activity, Order.Item item, Bike bike) {
        return new MainActivity$$Lambda$44(activity, item, bike);
    }

    @Override
    public void onClick(View view) {
        MainActivity._lambda$onLockStations$41(activity, order, bike, view);
    }
}
