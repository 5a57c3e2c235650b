/*
 * Tells refresh whether to show the countdown: true only for an existing Pending order that has a
 * creation time.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$8 implements Func1<Boolean, Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzk0");
    }

    HomeTopSubscribeView$8(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(Boolean hasOrder) {
        // The && short-circuit keeps order.status from being read when hasOrder is false, which is
        // when order is null.
        return hasOrder && OrderStatus.Pending == parent.order.status && parent.order.createdAt != null;
    }
}
