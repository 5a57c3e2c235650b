/*
 * EventBus event wrapping the data part of a parsed order push. JPushReceiver posts one for each
 * push that has data.
 */
package com.renladex.bike.event;

import com.renladex.bike.model.push.OrderPush;
import com.edog.ELibrary;

public class OrderPushEvent {
    private OrderPush.Data orderPushData;

    static {
        ELibrary.getLibrary().i1("MTQ1");
    }

    public OrderPushEvent(OrderPush.Data orderPushData) {
        this.orderPushData = orderPushData;
    }

    public OrderPush.Data getOrderPushData() {
        return orderPushData;
    }
}
