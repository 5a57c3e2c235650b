/*
 * Click listener for the first option of the route share dialog. It sends the trip share request
 * for the activity's tripId, hands a success to RouteDetailActivity$1$1$1 and any error to the
 * activity's shared failure toast.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.renladex.bike.api.ApiClient;
import com.edog.ELibrary;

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
        // The share counts on the server first; only then is it sent.
        ApiClient.putTripShare(outer.activity.tripId)
                .subscribe(new RouteDetailActivity$1$1$1(this), outer.activity.shareFailureAction);
    }
}
