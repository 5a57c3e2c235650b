package com.renladex.bike.model.request;

import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.renum.OrderStatus;

/**
 * An order to create, change or look up. It is a Bike request: the bike is named by bikeCode.
 */
public class Order extends Bike {
    public String orderId;
    public OrderStatus status;
    public String billingCode;
    public OrderInclude[] includes;
    public boolean isForced;
    public int skip;
}
