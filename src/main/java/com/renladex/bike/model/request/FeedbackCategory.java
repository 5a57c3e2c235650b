/*
 * Request body carrying one FeedbackCategoryKind. newInstance stores it as given, null included.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.model.enums.FeedbackCategoryKind;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 故障报告分类
 */
public class FeedbackCategory implements RequestModel {
    public FeedbackCategoryKind kind;

    public static FeedbackCategory newInstance(FeedbackCategoryKind kind) {
        FeedbackCategory instance = new FeedbackCategory();
        instance.kind = kind;
        return instance;
    }

    static {
        ELibrary.getLibrary().i1("MTkx");
    }
}
