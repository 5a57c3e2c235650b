package com.renladex.bike.api.code;

/**
 * 备注:错误码<br\>
 */
public class ErrorCode {

    /**
     * 余额不足,请充值
     */
    public static final int ERROR_BALANCE_NOTE_ENOUGH = 461;

    /**
     * 押金不足
     */
    public static final int ERROR_DEPOSIT_NOT_ENOUGH = 462;

    /**
     * 骑行已结束，不能进行反馈
     */
    public static final int ERROR_BIKE_FINISH_CANNOT_FEEDBACK = 464;

    /**
     * 预约失败
     */
    public static final int ERROR_SUBSCRIBE_FAILURE = 465;
    /**
     * 已经充值押金
     */
    public static final int ERROR_DEPOSIT_ALREADY_CHARGED = 4631;


    /**
     * 此车正在使用中，暂时不能报修
     */
    public static final int ERROR_REPORT_FAILURE_BIKE_IN_USE = 468;

    /**
     * 账户已被冻结
     */
    public static final int ERROR_ACCOUNT_FROZEN = 492;

    /**搬运订单已结束，无法操作*/
    public static final int ERROR_PORTAGE_ORDER_HAS_FINISHED = 472;

    /**开锁次数已达上限*/
    public static final int ERROR_UNLOCK_REACH_LIMIT = 481;

    /**不能再次开锁*/
    public static final int ERROR_CANNOT_REUNLOCK = 4704;

    /**押金已被冻结*/
    public static final int ERROR_DEPOSIT_FROZEN = 467;

    /**已停车，无需搬运*/
    public static final int ERROR_HAS_STOP_NOT_NEED_PORTAGE = 4703;

    /**未停在合法地点*/
    public static final int ERROR_NOT_STOP_LEGAL_LOCTION = 4702;

    /**已停车，超出区域*/
    public static final int ERROR_HAS_STOP_OUT_OF_AREA = 47032;

    /**未停车，需要搬运*/
    public static final int ERROR_NOT_STOP_NEED_PORTAGE = 47031;

    /**未停车，无需搬运*/
    public static final int ERROR_NOT_STOP_NOT_NEED_PORTAGE = 47011;

    /**未停车，超出区域*/
    public static final int ERROR_NOT_STOP_OUT_OF_AREA = 47033;

    /**未在合法地点停车*/
    public static final int ERROR_BIKE_COMMAND_NOT_STOP_LEGAL_LOCATION = 4701;

    /**车辆开锁错误*/
    public static final int ERROR_BIKE_UNLOCK = 471;

    /**计费规则已发生变化*/
    public static final int ERROR_BILLRULES_CHANAGED = 483;

    /**已经预约过*/
    public static final int ERROR_HAS_BEEN_SUBSCRIBE = 478;

    /**计费错误*/
    public static final int ERROR_CHARGINGERROR = 493;


    /**车辆维修中，不能开锁*/
    public static final int ERROR_UNLOCK_BIKE_REPAIRING = 479;
    /**车辆电量低，不能开锁*/
    public static final int ERROR_UNLOCK_BIKE_BATTERY_LOW = 480;

    /**不在车辆附近，不能开锁*/
    public static final int ERROR_UNLOCK_BIKE_NOT_NEARBY = 475;

    /**车辆编号不存在，不能开锁*/
    public static final int ERROR_UNLOCK_BIKE_CODE_NOT_EXIST = 474;

    /**车辆已被预约*/
    public static final int ERROR_UNLOCK_BIKE_ALREADY_BOOKED = 476;

    /**开锁失败*/
    public static final int ERROR_UNLOCK_BIKE_FAILURE = 477;

    /**充值失败，请重新充值。*/
    public static final int ERROR_RECHARGE_FAILED = 900;
}
