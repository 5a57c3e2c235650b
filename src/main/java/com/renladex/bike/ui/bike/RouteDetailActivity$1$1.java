package com.renladex.bike.ui.bike;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener created by RouteDetailActivity$1; outer keeps that listener, and its activity,
 * reachable.
 */
class RouteDetailActivity$1$1 implements View.OnClickListener {
    final RouteDetailActivity$1 outer;

    static {
        ELibrary.getLibrary().i1("NTk1");
    }

    RouteDetailActivity$1$1(final com.renladex.bike.ui.bike.RouteDetailActivity$1 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {

    }
}
