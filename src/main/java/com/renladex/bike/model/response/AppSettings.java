/*
 * Holds the response body with the app-wide settings: the ResponseModel base carries the shared
 * response parts, and data holds the values. The nested classes only group related values:
 * free-time limits, payment methods, currency display, Bluetooth ranges, parking fines and dialog
 * settings. None of the types has logic; every member is a public field set from outside.
 */
package com.renladex.bike.model.response;

import com.renladex.bike.model.request.Deposit;
import com.bratarel.loginlib.model.response.ResponseModel;

import java.util.List;

/**
 * App设置内容管理
 */
public class AppSettings extends ResponseModel {
    /**
     * Every setting is reached through this one object; the outer class adds no settings of its
     * own.
     */
    public Data data;

    /**
     * Reached as data.freeChargeLimit; both values are whole minutes.
     */
    public static class FreeChargeLimit {
        /** 单日累计免费时长上限（单位：分钟） */
        public int activity;
        /** 免费时长上限提前开锁（单位：分钟） */
        public int cache;
    }

    /**
     * One entry of data.payments, pairing a method code with a display name and a picture.
     */
    public static class Payment {
        public Deposit.PaymentMehod code;
        public String name;
        public String pictureUrl;
    }

    /**
     * Held in data.currency; all four values are plain strings, with no parsing or checks here.
     */
    public static class Currency {
        public String currencyCode;
        public String name;
        public String displayLocale;
        public String customFormatting;
    }

    /**
     * Held in data.bluetoothReceptionRange; the values pair up as min and max, once for shake and
     * once for search, and nothing here checks that min stays below max.
     */
    public static class BluetoothReceptionRange {
        public int shakeMin;
        public int shakeMax;
        public int searchMin;
        public int searchMax;
    }

    /**
     * Each setting is a public field with Java's defaults until set: an unset int or double reads
     * as 0 and an unset object or string as null.
     */
    public static class Data {
        /**
         * 报修或者投诉完成奖励信用分
         */
        public int faultReportUnitGiftCreditPoint;
        /**
         * 报修或者投诉奖励自由免费时长（分钟为单位）
         */
        public int faultReportUnitGiftFreeDuration;
        /**
         * 反馈限制可使用的信用分值
         */
        public int feedbackRestrictionCreditPoint;
        /**
         * 活动客服热线
         */
        public String ActivityTel;
        /**
         * 客服热线
         */
        public String tel;
        /**
         * 信用分异常用户解冻需要缴纳的保证金
         */
        public int foregiftAccountLockedCreditPoints;
        /**
         * 信用分最终总分达到QQ群邀请资格的最低分
         */
        public int userCreatedCreditPoint;
        /**
         * 日最大可用免费时长上限
         */
        public int dayFreeDurationUpperLimit;
        /**
         * 日最大可用信用分上限
         */
        public int dayCreditPointsUpperLimit;
        /**
         * 日最大可用解锁次数上限
         */
        public int dayMaxUnlockTimes;
        /**
         * 信用分兑换金额比例
         */
        public double creditExchangeRate;
        /**
         * 触发停车罚款的人车距离（单位：m）
         */
        public int distanceBetweenPeopleAndBike;
        /**
         * 自行车与人的距离多少m之内播放声音（单位：m）
         */
        public int beepDistance;
        /**
         * 客户端请求附近的自行车时，取距离当前位置多少m距离
         */
        public int bikeNearDistance;
        /**
         * 免费时长上限
         */
        public FreeChargeLimit freeChargeLimit;
        /**
         * 订单被取消的人工处理次数
         */
        public int orderAutoCancelTimes;
        public int firstForegiftCreditAmount;
        /**
         * 蓝牙接收范围
         */
        public BluetoothReceptionRange bluetoothReceptionRange;
        /**
         * 保证金
         */
        public double foregiftAmount;
        /**
         * 真实名字修改次数
         */
        public int realNameCount;
        /**
         * Android：海量字段映射过滤参数
         */
        public int parkingFilteringParameters;
        /**
         * 是否有被取消的订单
         */
        public int hasCancelledOrder;
        /**
         * 停车罚款金额
         */
        public double parkingFineAmount;
        /**
         * 停车罚款折扣
         */
        public double parkingFineDiscount;
        @Deprecated
        public int unlockCountDown;
        /**
         * 充值提示
         */
        public String topupHints;
        /**
         * 充值下限
         */
        public int chargingLowerLimit;
        /**
         * 支持的货币
         */
        public Currency currency;
        /**
         * 支持的支付方式
         */
        public List<Payment> payments;
        /**
         * 停车罚款
         */
        public ParkingFine parkingFine;
        /**
         * 交流QQ群
         */
        public String qq;
        /**
         * 弹窗设置
         */
        public DialogConfig dialogConfig;
    }

    /**
     * Reached as data.dialogConfig; it holds only the Bluetooth interval settings.
     */
    public static class DialogConfig {
        public BluetoothIntervalConfig bluetoothIntervalConfig;
    }

    /**
     * Its single value is read as data.dialogConfig.bluetoothIntervalConfig.shakeSpeed.
     */
    public static class BluetoothIntervalConfig {
        /**
         * 摇一摇的触发加速度
         */
        public int shakeSpeed;
    }

    /**
     * Four amounts in two pairs, original and discounted, one pair for inside the ridable area and
     * one for outside it.
     */
    public static class ParkingFine {
        /**
         * 原始罚金，在可骑行区域内
         */
        public double originalInScope;
        /**
         * 优惠之后的罚金，在可骑行区域内
         */
        public double discountInScope;
        /**
         * 原始罚金，在可骑行区域外
         */
        public double originalOutScope;
        /**
         * 优惠之后的罚金，在可骑行区域外
         */
        public double discountOutScope;
    }
}
