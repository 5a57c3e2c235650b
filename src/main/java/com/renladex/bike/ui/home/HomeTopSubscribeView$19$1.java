package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click handler created by the error action, reaching the view only through that action.
 */
class HomeTopSubscribeView$19$1 implements View.OnClickListener {
    final HomeTopSubscribeView$19 parent;

    static {
        ELibrary.getLibrary().i1("Nzg0");
    }

    HomeTopSubscribeView$19$1(HomeTopSubscribeView$19 parent) {
        this.parent = parent;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        parent.parent.refresh();
    }
}
