/*
 * Success callback for the failure-category request that FreeLimitDialog subscribes to. A null
 * response is dropped; any other goes through deliverResponse to processResponse, which fills the
 * failure grid.
 */
package com.renladex.bike.ui.dialog;

import com.renladex.bike.api.volleyresponse.FeedbackCategorieResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

class FreeLimitDialog$1 implements Action1<FeedbackCategorieResponse> {
    final FreeLimitDialog outer;

    static {
        ELibrary.getLibrary().i1("Njcz");
    }

    FreeLimitDialog$1(FreeLimitDialog outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void call(FeedbackCategorieResponse response) {
        if(response == null) {
            return;
        }

        FreeLimitDialog.deliverResponse(this.outer, response);
    }
}
