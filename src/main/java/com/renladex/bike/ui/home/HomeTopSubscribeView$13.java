/*
 * Final step of the sign-in chain: it refreshes the card only when the flag is true, which there
 * means BikeManager already has a current bike.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

 class HomeTopSubscribeView$13 implements Action1<Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzc5");
    }

    HomeTopSubscribeView$13(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public void call(Boolean aBoolean) {
        if (aBoolean) {
            parent.refresh();
        }
    }
}
