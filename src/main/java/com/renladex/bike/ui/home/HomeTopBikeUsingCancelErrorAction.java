/*
 * Handles a failed request to complete a daily order. An illegal-parking error code opens the
 * finish-anyway dialog whoever started the request. Any other error goes to ErrorCodeAction only
 * when the user started the request.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.code.ErrorCode;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopBikeUsingCancelErrorAction implements Action1<Throwable> {
    final HomeTopBikeUsing homeTopBikeUsing;
    final boolean fromUser;

    static {
        ELibrary.getLibrary().i1("NzUx");
    }

    HomeTopBikeUsingCancelErrorAction(HomeTopBikeUsing homeTopBikeUsing, boolean fromUser) {
        this.homeTopBikeUsing = homeTopBikeUsing;
        this.fromUser = fromUser;
    }

    @Override
    public void call(Throwable error) {
        // Only a ServiceThrowable carries a code; other errors go straight to the fromUser check.
        if (error instanceof ServiceThrowable
                && ErrorCode.ERROR_NOT_STOP_LEGAL_LOCTION == ((ServiceThrowable) error).getCode()) {
            homeTopBikeUsing.showNotStopIegalLocation();
        } else if (fromUser) {
            new ErrorCodeAction(homeTopBikeUsing.getContext()).call(error);
        }
    }
}
