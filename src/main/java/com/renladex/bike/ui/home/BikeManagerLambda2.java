/*
 * Error callback for the reward request: it casts the value to Throwable and lets BikeManager log
 * it.
 */
package com.renladex.bike.ui.home;

import rx.functions.Action1;

final class BikeManagerLambda2 implements Action1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    private static final BikeManagerLambda2 instance = new BikeManagerLambda2();

    private BikeManagerLambda2() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call( Object throwable ) {
        BikeManager.onRefreshCurRewardingFailure((Throwable) throwable);
    }

}
