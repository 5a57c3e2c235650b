/*
 * Once an Alipay payment result arrives, queries the bill's server-side state once, using the id
 * from the bill-creation reply held in the pair; the payment result itself is not read.
 */
package com.renladex.bike.api;

import android.util.Pair;

import com.renladex.bike.api.volleyresponse.PostBillsResponse;
import com.renladex.bike.pay.Alipay;
import com.bratarel.loginlib.model.response.ResponseModel;

import rx.Observable;
import rx.functions.Func1;

class BillsPayFunc implements Func1<Alipay.PayResult, Observable<ResponseModel>> {

    final Pair<PostBillsResponse, Observable<Alipay.PayResult>> pair;

    BillsPayFunc(Pair<PostBillsResponse, Observable<Alipay.PayResult>> pair) {
        this.pair = pair;
    }

    @Override
    public Observable<ResponseModel> call(Alipay.PayResult payResult) {
        return ApiClient.requestGetBills(pair.first.result.id);
    }
}
