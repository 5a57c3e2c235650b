/*
 * Maps a deposit status reply to the recharge outcome: Processed emits that reply, Processing
 * queries the same deposit again and feeds the new reply back through this instance, and any other
 * status errors with the status text.
 */
package com.renladex.bike.api;

import com.renladex.bike.api.volleyresponse.RechargeResponse;
import com.renladex.bike.model.request.Deposit;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 充值支付
 */
class RechargeResultFunc implements Func1<RechargeResponse, Observable<RechargeResponse>> {

    RechargeResultFunc() {
    }

    @Override
    public Observable<RechargeResponse> call(RechargeResponse responseModel) {
        // valueOf throws when the status text matches no DepositStatus name, ending the chain with
        // that exception.
        Deposit.DepositStatus status = Deposit.DepositStatus.valueOf(responseModel.result.status);
        if (status == Deposit.DepositStatus.Processed) {
            return Observable.just(responseModel);
        }
        if (status == Deposit.DepositStatus.Processing) {
            // Processing asks for the status again after 1000 ms, until it is no longer Processing.
            return ApiClient.requestGetDesposit(responseModel.result.id).delaySubscription(1000, TimeUnit.MILLISECONDS).flatMap(this);
        }
        return Observable.error(new Exception(responseModel.result.status));
    }
}
