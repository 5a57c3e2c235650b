package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Receives each elapsed-seconds tick for the parent view.
 */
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

    }
}
