package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

/**
 * A payment as the server keeps it; status is a Deposit.DepositStatus name.
 */
public class RechargeResponse extends ResponseModel {
    public Result result;

    public static class Result {
        public String id;
        public String status;
    }
}
