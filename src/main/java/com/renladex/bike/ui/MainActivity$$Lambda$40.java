package com.renladex.bike.ui;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;

import rx.functions.Action1;

/**
 * Rx action capturing an activity, an order item and a bike; all three stay as they were when the
 * action was built.
 */
final class MainActivity$$Lambda$40 implements Action1 {
    private final MainActivity arg$1;
    private final Order.Item arg$2;
    private final Bike arg$3;

    static {
        ELibrary.getLibrary().i1("Mzcw");
    }

    private MainActivity$$Lambda$40(MainActivity activity, Order.Item item, Bike bike) {
        this.arg$1 = activity;
        this.arg$2 = item;
        this.arg$3 = bike;
    }

    public static Action1 lambdaFactory$(MainActivity activity, Order.Item item, Bike bike) {
        return new MainActivity$$Lambda$40(activity, item, bike);
    }

    @Override
    public void call(Object value) {
        MainActivity._lambda$lockBike$37(arg$1, arg$2, arg$3, (BikeCommandResponse) value);
    }
}
