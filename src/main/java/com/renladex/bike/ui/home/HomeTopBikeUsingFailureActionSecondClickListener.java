/*
 * Lock-anyway handler for the no-station dialog. It resends the lock for the same order and bike
 * with forced set to true, after the user has chosen this in the dialog.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

class HomeTopBikeUsingFailureActionSecondClickListener implements View.OnClickListener {
    final HomeTopBikeUsingFailureAction failureAction;

    static {
        ELibrary.getLibrary().i1("NzU4");
    }

    HomeTopBikeUsingFailureActionSecondClickListener(HomeTopBikeUsingFailureAction failureAction) {
        this.failureAction = failureAction;
    }

    @Override
    public void onClick(View v) {
        failureAction.homeTopBikeUsing.requestLockBluetooth(failureAction.order, failureAction.bike, true);
    }
}
