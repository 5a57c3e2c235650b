/*
 * Turns a billing-rule code into a daily flag for the day-rent confirm chain: true when
 * BikeManager does not count the code as single-bike.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$10 implements Func1<String, Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzc3");
    }

    HomeTopSubscribeView$10(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(String s) {
        return !BikeManager.getInstance().isSingleBike(s);
    }
}
