/*
 * Reply to a withdrawal, whose data holds the amount as a double and the payment method as a
 * string.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

public class WithdrawResultResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public double amount;
        /** Deposit.PaymentMehod name: where the money went */
        public String paymentMethod;
    }
}
