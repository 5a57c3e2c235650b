/*
 * Success callback for the reward request made in refreshCurRewarding. It casts the emitted value
 * to RewardingBikeResponse and hands it, with the manager, to onRefreshCurRewardingSuccess, which
 * stores it and posts an event.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

final class BikeManagerLambda1 implements Action1 {
    private final BikeManager manager;

    static {
        ELibrary.getLibrary().i1("NzIw");
    }

    private BikeManagerLambda1(BikeManager manager) {
        this.manager = manager;
    }

    public static Action1 create(BikeManager manager) {
        return new BikeManagerLambda1(manager);
    }

    @Override
    public void call( Object response ) {
        BikeManager.onRefreshCurRewardingSuccess(manager, (RewardingBikeResponse) response);
    }

}
