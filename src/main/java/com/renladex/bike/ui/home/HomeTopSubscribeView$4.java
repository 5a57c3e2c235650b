/*
 * Picks the request a click makes: a current Pending order is cancelled, while no order, or an
 * order in any other status, leads to a new Pending reservation.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$4 implements Func1<Boolean, OrderStatus> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzkw");
    }

    HomeTopSubscribeView$4(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public OrderStatus call(Boolean aBoolean) {
        return parent.order != null && OrderStatus.Pending == parent.order.status ? OrderStatus.Cancelled : OrderStatus.Pending;
    }
}
