/*
 * Map of the sign-in chain: it ignores the signed-in flag it receives and yields whether
 * BikeManager has a current bike to show.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$7 implements Func1<Boolean, Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzkz");
    }

    HomeTopSubscribeView$7(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(Boolean signedIn) {
        return BikeManager.getInstance().getCurBike() != null;
    }
}
