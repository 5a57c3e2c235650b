/*
 * Middle step of a chained load. It takes the rental billing rules, hands their data to the
 * activity, then returns the next request: user info for a signed-in user, or an empty Observable
 * otherwise.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.bratarel.loginlib.LoginLibrary;

import rx.Observable;
import rx.functions.Func1;

class MainActivity$30$3 implements Func1<RentalBillingRulesResponse, Observable<UserInfoResponse>> {
    final MainActivity$30 startLoad;

    static {
        ELibrary.getLibrary().i1("NDEy");
    }

    MainActivity$30$3(MainActivity$30 startLoad) {
        this.startLoad = startLoad;
    }

    @Override
    public Observable<UserInfoResponse> call(RentalBillingRulesResponse rentalBillingRulesResponse) {
        // Applied before the sign-in check, so the billing rules reach the activity for visitors
        // too.
        startLoad.activity.onRentalBillingRules(rentalBillingRulesResponse.data);
        // A visitor has no member info to ask for.
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            // Observable.empty completes without emitting, so no UserInfoResponse follows and
            // nothing is delivered to onUserInfo for a visitor.
            return Observable.empty();
        }
        // A new user-info request Observable is built on each call.
        return UserInfoRequester.refreshUserInfoObservable();
    }
}
