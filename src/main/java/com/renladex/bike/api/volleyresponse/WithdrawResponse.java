/*
 * Reply with one WithdrawData: money amounts as doubles, daily withdrawal counts as ints, plus
 * today's and total cash income.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

public class WithdrawResponse extends ResponseModel {
    public WithdrawData data;

    public static class WithdrawData {
        /** 可提现红包金额 */
        public double amount;
        /** 最低提现金额 */
        public double limitAmount;
        /** 每日可提现次数 */
        public int limitCount;
        /** 今日已提现次数 */
        public int withdrawCount;
        public double todayIncomeCashAmount;
        public double totalIncomeCashAmount;
    }
}
