package com.renladex.bike.ui.home;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Rx error callback for a bike command. Order, bike and normalText are captured at creation, so
 * the handler sees the objects from when the request started even if the view's fields are
 * reassigned later.
 */
class HomeTopBikeUsingFailureAction implements Action1<Throwable> {
    final HomeTopBikeUsing homeTopBikeUsing;
    final CharSequence normalText;
        final Order.Item order;
        final Bike bike;

    static {
        ELibrary.getLibrary().i1("NzU5");
    }

    HomeTopBikeUsingFailureAction(HomeTopBikeUsing homeTopBikeUsing, CharSequence normalText,
                                Order.Item order, Bike bike) {
        this.homeTopBikeUsing = homeTopBikeUsing;
        this.normalText = normalText;
        this.order = order;
        this.bike = bike;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
