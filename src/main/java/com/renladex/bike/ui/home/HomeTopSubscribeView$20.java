/*
 * Tick handler of the reservation countdown: it shows each remaining second count as hours,
 * minutes and seconds; at zero or below it stops the countdown and runs the timeout handling.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopSubscribeView$20 implements Action1<Integer> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzg3");
    }

    HomeTopSubscribeView$20(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public void call(Integer sec) {
        parent.timeView.setTime(parent.getHour(sec), parent.getMin(sec), parent.getSec(sec));
        if (sec <= 0) {
            parent.cancelCoutTime();
            new HomeTopSubscribeView$6(parent).call(true);
        }
    }
}
