package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Rx error callback for a cancel. fromUser is fixed at construction, so every error it handles
 * carries the same value.
 */
class HomeTopBikeUsingCancelErrorAction implements Action1<Throwable> {
    final HomeTopBikeUsing homeTopBikeUsing;
    final boolean fromUser;

    static {
        ELibrary.getLibrary().i1("NzUx");
    }

    HomeTopBikeUsingCancelErrorAction(HomeTopBikeUsing homeTopBikeUsing, boolean fromUser) {
        this.homeTopBikeUsing = homeTopBikeUsing;
        this.fromUser = fromUser;
    }

    @Override
    public void call(Throwable error) {

    }
}
