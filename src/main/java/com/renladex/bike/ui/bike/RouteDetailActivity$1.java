/*
 * Handler for the share button in the route page's navigation bar. It opens a ShareDialog with one
 * listener for each share option and keeps the returned dialog in the activity's shareDialog
 * field.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.renladex.bike.ui.dialog.ShareDialog;

import com.edog.ELibrary;

class RouteDetailActivity$1 implements View.OnClickListener {
    final RouteDetailActivity activity;

    static {
        ELibrary.getLibrary().i1("NTk4");
    }

    RouteDetailActivity$1(final com.renladex.bike.ui.bike.RouteDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog = ShareDialog.show(activity.getSupportFragmentManager(),
                new RouteDetailActivity$1$1(this), new RouteDetailActivity$1$2(this));
    }
}
