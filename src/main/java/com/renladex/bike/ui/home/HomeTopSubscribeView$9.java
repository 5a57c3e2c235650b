/*
 * Final step of the day-rent confirm chain: it records a day or one-time rental in bikeWay, then
 * asks the server for the user's ongoing order id and loads that order and its bike through
 * BikeManager before refreshing.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.ApiClient;
import com.edog.ELibrary;

import rx.functions.Action1;

 class HomeTopSubscribeView$9 implements Action1<Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzk1");
    }

    HomeTopSubscribeView$9(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public void call(Boolean daily) {
        // True means the rule is not single-bike, which is recorded as a day rental.
        parent.bikeWay = daily ? HomeTopSubscribeView.BikeWay.DAYILY : HomeTopSubscribeView.BikeWay.ONCETIME;
        // The reservation was made on the confirm screen: the card takes it up.
        ApiClient.getUserInfo()
                .flatMap(info -> BikeManager.getInstance().requestOrderAndBike(String.valueOf(info.data.ongoingOrderId)))
                .subscribe(pair -> parent.refresh(), new HomeTopSubscribeView$2(parent));
    }
}
