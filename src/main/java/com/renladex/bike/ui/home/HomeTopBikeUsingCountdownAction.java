/*
 * Shows the daily countdown as hours, minutes and seconds, and switches to the single-ride view
 * once the remaining seconds reach zero.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopBikeUsingCountdownAction implements Action1<Integer> {
    final HomeTopBikeUsing homeTopBikeUsing;

    static {
        ELibrary.getLibrary().i1("NzUz");
    }

    HomeTopBikeUsingCountdownAction(HomeTopBikeUsing homeTopBikeUsing) {
        this.homeTopBikeUsing = homeTopBikeUsing;
    }

    @Override
    public void call(Integer seconds) {
        homeTopBikeUsing.homeTopDailyUsing.timeView.setTime(homeTopBikeUsing.getHour(seconds),
                homeTopBikeUsing.getMin(seconds), homeTopBikeUsing.getSec(seconds));
        // Because the test is <=, a countdown that starts negative, with the end time already
        // past, also switches.
        if (seconds <= 0) {
            homeTopBikeUsing.retrunToSingleBike();
        }
    }
}
