/*
 * First step once app settings arrive: it returns the billing-rules request for the activity,
 * whose response type is the input of MainActivity$30$3.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.model.response.AppSettings;
import com.edog.ELibrary;
import com.renladex.bike.api.ApiClient;

import rx.Observable;
import rx.functions.Func1;

class MainActivity$30$4 implements Func1<AppSettings, Observable<RentalBillingRulesResponse>> {
    final MainActivity$30 startLoad;

    static {
        ELibrary.getLibrary().i1("NDEz");
    }

    MainActivity$30$4(MainActivity$30 startLoad) {
        this.startLoad = startLoad;
    }

    /**
     * The request depends only on the activity and kind 0, not on the AppSettings received.
     */
    @Override
    public Observable<RentalBillingRulesResponse> call(AppSettings appSettings) {
        // Kind 0: the rules of every kind of bike.
        return ApiClient.requestGetRentalBillingRules(startLoad.activity, 0);
    }
}
