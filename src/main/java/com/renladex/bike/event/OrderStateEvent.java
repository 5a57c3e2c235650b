package com.renladex.bike.event;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;

/**
 * A change of the rider's order: what happened, the order and its bike as they are now.
 */
public class OrderStateEvent {

    public enum Event {
        START_PAY, START_DRIVING, PAYMENT_FAILED, PAYMENT_SUCCESS, CANCELED
    }

    private final Event event;
    public final Order.Item order;
    public final Bike bike;

    public OrderStateEvent(Event event, Order.Item order, Bike bike) {
        this.event = event;
        this.order = order;
        this.bike = bike;
    }

    public Event getEvent() {
        return event;
    }

    public Order.Item getData() {
        return order;
    }
}
