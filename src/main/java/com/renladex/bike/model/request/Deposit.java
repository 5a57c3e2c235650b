/*
 * Request body for a payment: its purpose (Kind), the amount as a decimal string and the payment
 * method. The four-argument factory also sets the reason code, which otherwise stays 0.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

public class Deposit implements RequestModel {
    public Kind kind;
    /**
     * json decimal  "￥1"或"1.00"
     */
    public String amount;
    public PaymentMehod paymentMethod;
    /**
     * Plain int code; 0 when built with the three-argument factory.
     */
    public int reason;

    public static Deposit newInstance(Kind kind, String amount, PaymentMehod paymentMethod) {
        Deposit instance = new Deposit();
        instance.kind = kind;
        instance.amount = amount;
        instance.paymentMethod = paymentMethod;
        return instance;
    }

    /**
     * Same as the three-argument factory plus reason; no value is checked.
     */
    public static Deposit newInstance(Kind kind, String amount, PaymentMehod paymentMethod, int reason) {
        Deposit instance = new Deposit();
        instance.kind = kind;
        instance.amount = amount;
        instance.paymentMethod = paymentMethod;
        instance.reason = reason;
        return instance;
    }

    public enum Kind {
        /**
         * 充值
         */
        Credit,
        /**
         * 押金
         */
        Foregift,
        /**
         * 罚款
         */
        ParkingFine
    }

    public enum PaymentMehod {
        Alipay, WeChatApp, PayPal, WeChatOA
    }

    /**
     * A payment's state on the server: Pending until paid, Processing while the payment is
     * confirmed, Processed once the money is in.
     */
    public enum DepositStatus {
        Pending, Processing, Processed
    }

    static {
        ELibrary.getLibrary().i1("MTkw");
    }
}
