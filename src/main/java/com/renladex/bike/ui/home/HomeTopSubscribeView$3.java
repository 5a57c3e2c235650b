package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

import rx.functions.Func1;

/**
 * Decides from an OrderStatus whether the chain goes on.
 */
class HomeTopSubscribeView$3 implements Func1<OrderStatus, Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzg5");
    }

    HomeTopSubscribeView$3(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(OrderStatus status) {
        return null;
    }
}
