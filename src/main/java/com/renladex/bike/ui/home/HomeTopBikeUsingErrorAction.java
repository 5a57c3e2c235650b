/*
 * Error handler shared by both ride timers. It logs the error and unsubscribes the owner's current
 * timer subscription, so the display stops updating until the next refresh starts a new timer.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import rx.functions.Action1;

class HomeTopBikeUsingErrorAction implements Action1<Throwable> {
    final HomeTopBikeUsing homeTopBikeUsing;

    static {
        ELibrary.getLibrary().i1("NzU0");
    }

    HomeTopBikeUsingErrorAction(HomeTopBikeUsing homeTopBikeUsing) {
        this.homeTopBikeUsing = homeTopBikeUsing;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLog.e(String.valueOf(throwable));
        if (homeTopBikeUsing.timeSubscribe != null) {
            homeTopBikeUsing.timeSubscribe.unsubscribe();
        }
    }
}
