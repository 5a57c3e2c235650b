/*
 * Each timer tick updates the single-ride view with whole minutes ridden and the price BikeManager
 * computes from the elapsed seconds and the order's billing code.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopBikeUsingCountAction implements Action1<Integer> {
    final HomeTopBikeUsing homeTopBikeUsing;

    static {
        ELibrary.getLibrary().i1("NzUy");
    }

    HomeTopBikeUsingCountAction(HomeTopBikeUsing homeTopBikeUsing) {
        this.homeTopBikeUsing = homeTopBikeUsing;
    }

    @Override
    public void call(Integer integer) {
        double price = BikeManager.getInstance().calculateOrderPrice(integer, homeTopBikeUsing.billingCode);
        // Minutes use integer division, so 125 seconds shows as 2.
        homeTopBikeUsing.homeTopSingleUsingBike.setDriveMessage(null, String.valueOf(integer / 60),
                NumericUtil.doubleRemovedTrailZero(price));
    }
}
