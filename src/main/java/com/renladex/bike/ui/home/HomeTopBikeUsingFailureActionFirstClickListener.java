package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

/**
 * First click listener built from a failure action. It shares that action's order, bike and text.
 */
class HomeTopBikeUsingFailureActionFirstClickListener implements View.OnClickListener {
    final HomeTopBikeUsingFailureAction failureAction;

    static {
        ELibrary.getLibrary().i1("NzU3");
    }

    HomeTopBikeUsingFailureActionFirstClickListener(HomeTopBikeUsingFailureAction failureAction) {
        this.failureAction = failureAction;
    }

    @Override
    public void onClick(View v) {

    }
}
