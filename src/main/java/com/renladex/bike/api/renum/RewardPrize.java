package com.renladex.bike.api.renum;

/**
 * Names must stay equal to the prize strings carried in RewardInfoResponse.Data.
 */
public enum RewardPrize{
    /** 积分 */
    Credit,
    /** 优惠券 */
    Coupon,
    /** 现金 */
    Cash
}
