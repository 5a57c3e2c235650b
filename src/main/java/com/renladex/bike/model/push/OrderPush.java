package com.renladex.bike.model.push;

import com.renladex.bike.api.renum.OrderStatus;

/**
 * An order push as the server sends it in a JPush message's extras: the kind of push and the order
 * it is about.
 */
public class OrderPush {
    /**
     * The bike of a riding order has not moved for a while: the rider may have forgotten to lock it.
     */
    public static final String TYPE_SPEED_ZERO = "SpeedZero";

    public String type;
    public Data data;

    public static class Data {
        public long orderId;
        public OrderStatus status;
    }
}
