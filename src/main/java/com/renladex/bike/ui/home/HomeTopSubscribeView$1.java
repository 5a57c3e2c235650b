/*
 * Final step of the subscribe-button chain: it takes the status that got past every earlier filter
 * and passes it to the parent's subscribe, marked as a user click.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopSubscribeView$1 implements Action1<OrderStatus> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzg2");
    }

    HomeTopSubscribeView$1(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public void call(final OrderStatus status) {
        parent.subscribe(status, true);
    }
}
