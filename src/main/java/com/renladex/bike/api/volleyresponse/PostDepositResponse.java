package com.renladex.bike.api.volleyresponse;

/**
 * A new payment, with the payload the payment app takes.
 */
public class PostDepositResponse extends RechargeResponse {
    public String payload;
}
