/*
 * Holds the signed-in user's account figures as public fields: identity, balances, free time,
 * deposit state, counts and season ticket data. hasSeasonTicket reads the ticket count-down, and
 * calculatedifWithServerTime estimates the phone-to-server clock gap from the ticket's expiry.
 */
package com.renladex.bike.model.response;

import android.text.TextUtils;

import com.edog.ELibrary;

import org.joda.time.DateTime;

public class UserInfo {
    public String id;
    public String realName;
    public String idCardNo;
    public String portraitUrl;
    public String nickName;
    public String creditPoint;
    public String overdraft;// 总的可用金额
    public String creditAmount;// 信用金
    public double cashAmount;// 现金
    public String freeDuration;
    public String freeDurationToday;
    public long ongoingOrderId;// 不为空，就有正在进行的订单
    public long ongoingDepositForegift;// 不为空，就有正在进行的保证金缴纳
    public String foregift;
    public String durationRode;
    public String distanceRode;
    public String billingRate;// 计费费率
    public int couponsCount;
    public boolean hasForegiftRecord;// true表示有
    public boolean isForegiftLocked;// true表示被锁，这代表不能还车
    public int realNameVerifiedCount;// 真实姓名认证的次数
    public String realNameVerifiedAt;
    public ForegiftRefundStatus foregiftRefundStatus;
    public int availableVerifiedCount;// 剩余的有效实名审核次数（过滤掉过期次数后）（供APP判断是否可修改真实姓名、身份证）
    public String credentialCode;
    public int parkingFineCount;// 罚款订单的个数
    public double seasonTicketCountDown;
    public String seasonTicketExpiry;

    /**
     * Nothing in this class assigns it; calculatedifWithServerTime returns its result rather than
     * storing it here.
     */
    public long difWithServerTime =0; // 手机时间和服务器时间的差值

    static {
        ELibrary.getLibrary().i1("MjA5");
    }

    public boolean hasSeasonTicket() {
        // Any positive count-down counts as holding a ticket.
        return seasonTicketCountDown > 0;
    }

    /**
     * Seconds the phone's clock runs ahead of the server's: the server's time is the season
     * ticket's expiry less its count-down (seconds). 0 without a season ticket.
     */
    public static int calculatedifWithServerTime(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.seasonTicketExpiry)) {
            return 0;
        }
        // Example: an expiry at server time T+3600 s with a count-down of 3600 gives a server time
        // of T; if the phone reads T+5 s, the result is 5. A phone clock running behind gives a
        // negative value.
        long serverTime = DateTime.parse(userInfo.seasonTicketExpiry).getMillis() - (long) (userInfo.seasonTicketCountDown * 1000);
        // Milliseconds are cut to whole seconds, truncating toward zero, then narrowed to int.
        return (int) ((System.currentTimeMillis() - serverTime) / 1000);
    }

    public enum ForegiftRefundStatus {
        Pending,
    }
}
