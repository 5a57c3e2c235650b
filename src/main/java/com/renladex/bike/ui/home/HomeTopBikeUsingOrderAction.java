package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Rx callback that receives the response of an order put or post request for the given view.
 */
class HomeTopBikeUsingOrderAction implements Action1<PutAndPostOrderResponse> {
    final HomeTopBikeUsing homeTopBikeUsing;

    static {
        ELibrary.getLibrary().i1("NzUw");
    }

    HomeTopBikeUsingOrderAction(HomeTopBikeUsing homeTopBikeUsing) {
        this.homeTopBikeUsing = homeTopBikeUsing;
    }

    @Override
    public void call(PutAndPostOrderResponse getOrderResponse) {

    }
}
