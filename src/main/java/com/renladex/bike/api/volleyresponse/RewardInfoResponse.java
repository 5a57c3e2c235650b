/*
 * Reward details response; prize is a plain string whose listed values equal RewardPrize names, so
 * RewardPrize.valueOf can convert it.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

public class RewardInfoResponse extends ResponseModel {

    public static class Data {
        // 用户奖励额
        public double amount;
        public int count;
        // 有效期
        public int duration;
        // 奖励类型: Credit(积分) Coupon(优惠券) Cash(现金)
        public String prize;

    }

    public Data data;
}
