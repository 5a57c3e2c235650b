/*
 * Button handler for the Wi-Fi help dialog. It repeats the unforced lock with the order and bike
 * held by the failure action that started this chain of dialogs.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

class HomeTopBikeUsingFailureActionFirstClickListenerInner implements View.OnClickListener {
    final HomeTopBikeUsingFailureActionFirstClickListener firstClickListener;

    static {
        ELibrary.getLibrary().i1("NzU2");
    }

    HomeTopBikeUsingFailureActionFirstClickListenerInner(HomeTopBikeUsingFailureActionFirstClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }

    @Override
    public void onClick(View v) {
        HomeTopBikeUsingFailureAction action = firstClickListener.failureAction;
        action.homeTopBikeUsing.requestLockBluetooth(action.order, action.bike, false);
    }
}
