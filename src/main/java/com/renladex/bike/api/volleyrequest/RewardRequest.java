/*
 * A request body naming the order whose riding reward is claimed.
 */
package com.renladex.bike.api.volleyrequest;

import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 领取骑行奖励 of an order.
 */
public class RewardRequest implements RequestModel {
    public String orderId;

    public RewardRequest(String orderId) {
        this.orderId = orderId;
    }
}
