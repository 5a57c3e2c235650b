package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener holding the HomeTopBikeUsing it acts on. It can only be built inside this
 * package.
 */
class HomeTopBikeUsingClickListener implements View.OnClickListener {
    final HomeTopBikeUsing homeTopBikeUsing;

    static {
        ELibrary.getLibrary().i1("NzQ5");
    }

    HomeTopBikeUsingClickListener(HomeTopBikeUsing homeTopBikeUsing) {
        this.homeTopBikeUsing = homeTopBikeUsing;
    }

    @Override
    public void onClick(View v) {

    }
}
