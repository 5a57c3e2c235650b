/*
 * An RxJava Action1 that holds an activity, an Order.Item and a Bike, all fixed at creation. Each
 * BikeCommandResponse it receives goes with them to MainActivity._lambda$lockBike$37.
 */
package com.renladex.bike.ui;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;

import rx.functions.Action1;

final class MainActivity$$Lambda$40 implements Action1 {
    private final MainActivity activity;
    private final Order.Item order;
    private final Bike bike;

    static {
        ELibrary.getLibrary().i1("Mzcw");
    }

    private MainActivity$$Lambda$40(MainActivity activity, Order.Item item, Bike bike) {
        this.activity = activity;
        // Only references are kept. A later swap of the activity's current order or bike doesn't
        // reach this action, but changes inside the same objects do.
        this.order = item;
        this.bike = bike;
    }

    public static Action1 lambdaFactory$(MainActivity activity, Order.Item item, Bike bike) {
        return new MainActivity$$Lambda$40(activity, item, bike);
    }

    @Override
    public void call(Object value) {
        // The cast throws ClassCastException for any other emitted type.
        MainActivity._lambda$lockBike$37(activity, order, bike, (BikeCommandResponse) value);
    }
}
