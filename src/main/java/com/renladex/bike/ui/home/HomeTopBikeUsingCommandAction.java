package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Rx callback for a bike command response. normalText is captured when the callback is built and
 * stays fixed for this response.
 */
class HomeTopBikeUsingCommandAction implements Action1<BikeCommandResponse> {
    final HomeTopBikeUsing homeTopBikeUsing;
    final CharSequence normalText;

    static {
        ELibrary.getLibrary().i1("NzU1");
    }

    HomeTopBikeUsingCommandAction(HomeTopBikeUsing homeTopBikeUsing, CharSequence normalText) {
        this.homeTopBikeUsing = homeTopBikeUsing;
        this.normalText = normalText;
    }

    @Override
    public void call(BikeCommandResponse bikeCommandResponse) {

    }
}
