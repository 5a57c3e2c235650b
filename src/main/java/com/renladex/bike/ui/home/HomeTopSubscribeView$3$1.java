package com.renladex.bike.ui.home;

import android.view.View;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

/**
 * Click handler tied to the OrderStatus current when it was made.
 */
class HomeTopSubscribeView$3$1 implements View.OnClickListener {
    final HomeTopSubscribeView$3 parent;
    final OrderStatus status;

    static {
        ELibrary.getLibrary().i1("Nzg4");
    }

    /**
     * status is captured at creation and does not follow later status changes.
     */
    HomeTopSubscribeView$3$1(HomeTopSubscribeView$3 parent, OrderStatus status) {
        this.parent = parent;
        this.status = status;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        parent.parent.subscribe(status, true);
    }
}
