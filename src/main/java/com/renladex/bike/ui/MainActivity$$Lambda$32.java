package com.renladex.bike.ui;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

/**
 * Stations-request callback capturing the activity plus a flag, a bike and an order item, all
 * fixed when the callback is built.
 */
final class MainActivity$$Lambda$32 implements MainActivity.IRequestStationsListener {
    private final MainActivity arg$1;
    private final boolean arg$2;
    private final Bike arg$3;
    private final Order.Item arg$4;

    static {
        ELibrary.getLibrary().i1("MzY0");
    }

    private MainActivity$$Lambda$32(MainActivity activity, boolean flag, Bike bike, Order.Item item) {
        this.arg$1 = activity;
        this.arg$2 = flag;
        this.arg$3 = bike;
        this.arg$4 = item;
    }

    public static MainActivity.IRequestStationsListener lambdaFactory$(MainActivity activity, boolean flag, Bike bike,
            Order.Item item) {
        return new MainActivity$$Lambda$32(activity, flag, bike, item);
    }

    @Override
    public void onFinish() {
        MainActivity._lambda$onLockStations$32(arg$1, arg$2, arg$3, arg$4);
    }
}
