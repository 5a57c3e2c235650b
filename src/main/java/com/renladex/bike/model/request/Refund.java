/*
 * Request body applying for a refund. The one-argument factory sets only reason and leaves
 * referenceId, referenceKind, amount and photoUrls null. The five-argument factory sets every
 * field as passed.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.model.enums.RefundReferenceKind;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

import java.util.List;

/**
 * 申请退款
 */
public class Refund implements RequestModel {
    public String referenceId;
    public RefundReferenceKind referenceKind;
    public String amount;
    public String reason;
    public List<String> photoUrls;

    /**
     * 用户申请退回全部的款项.
     * @param reason 退款原因
     * @return 退款申请
     */
    public static Refund newInstance(String reason) {
        Refund instance = new Refund();
        instance.reason = reason;
        return instance;
    }

    /**
     * photoUrls is kept by reference, so changes to the caller's list show in the request.
     */
    public static Refund newInstance(String referenceId, RefundReferenceKind referenceKind, String amount, String reason, List<String> photoUrls) {
        Refund instance = new Refund();
        instance.referenceId = referenceId;
        instance.referenceKind = referenceKind;
        instance.amount = amount;
        instance.reason = reason;
        instance.photoUrls = photoUrls;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTk1");
    }
}
