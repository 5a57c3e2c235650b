/*
 * Pass-through map in the countdown chain; each remaining-seconds value reaches the tick handler
 * unchanged.
 */
package com.renladex.bike.ui.home;

import rx.functions.Func1;

class HomeTopSubscribeView$21 implements Func1<Integer, Integer> {
    final HomeTopSubscribeView parent;

    HomeTopSubscribeView$21(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Integer call(Integer integer) {
        return integer;
    }
}
