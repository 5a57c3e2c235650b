package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click handler created by the Boolean action.
 */
class HomeTopSubscribeView$6$1 implements View.OnClickListener {
    final HomeTopSubscribeView$6 parent;

    static {
        ELibrary.getLibrary().i1("Nzkx");
    }

    HomeTopSubscribeView$6$1(HomeTopSubscribeView$6 parent) {
        this.parent = parent;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        BikeManager.getInstance().refresh(null, parent.parent.bike);
        parent.parent.refresh();
    }
}
