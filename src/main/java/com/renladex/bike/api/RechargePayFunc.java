package com.renladex.bike.api;

import android.util.Pair;

import com.renladex.bike.api.volleyresponse.PostDepositResponse;
import com.renladex.bike.api.volleyresponse.RechargeResponse;
import com.renladex.bike.pay.Alipay;

import rx.Observable;
import rx.functions.Func1;

/**
 * Runs after Alipay emits a pay result. The result itself is ignored, and the deposit is always
 * looked up by the id from the pre-order response.
 */
class RechargePayFunc implements Func1<Alipay.PayResult, Observable<RechargeResponse>> {

    final Pair<PostDepositResponse, Observable<Alipay.PayResult>> pair;

    RechargePayFunc(Pair<PostDepositResponse, Observable<Alipay.PayResult>> pair) {
        this.pair = pair;
    }

    @Override
    public Observable<RechargeResponse> call(Alipay.PayResult payResult) {
        // The server's status decides the outcome, not Alipay's result, and RechargeResultFunc
        // turns that status into success, a new query after a delay, or error.
        return ApiClient.requestGetDesposit(pair.first.result.id)
                .flatMap(new RechargeResultFunc());
    }
}
