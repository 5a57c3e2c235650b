package com.renladex.bike.model.request;

import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 申诉限制反馈
 */
public class FeedbackRestrictionRequest implements RequestModel {
    public String content;
}
