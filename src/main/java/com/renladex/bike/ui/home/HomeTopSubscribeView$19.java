package com.renladex.bike.ui.home;

import android.content.Context;

import com.renladex.bike.model.request.Order;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

/**
 * Error action for one order request; it keeps the order and fromUser flag so the handler can act
 * on that request.
 */
class HomeTopSubscribeView$19 extends ErrorCodeAction {
    final HomeTopSubscribeView parent;
    final Order order;
    final boolean fromUser;

    static {
        ELibrary.getLibrary().i1("Nzg1");
    }

    HomeTopSubscribeView$19(HomeTopSubscribeView parent, Context context, Order order, boolean fromUser) {
        // The context goes to ErrorCodeAction before the fields are set.
        super(context);
        this.parent = parent;
        this.order = order;
        this.fromUser = fromUser;
    }

    @Override
    public void call(Throwable throwable) {

    }

    @Override
    public void call(Throwable throwable, boolean dispose) {

    }
}
