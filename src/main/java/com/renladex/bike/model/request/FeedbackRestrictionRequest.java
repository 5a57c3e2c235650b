/*
 * Request body with free text and a list of photo URL strings.
 */
package com.renladex.bike.model.request;

import com.bratarel.loginlib.model.request.RequestModel;

import java.util.List;

/**
 * 申诉限制反馈
 */
public class FeedbackRestrictionRequest implements RequestModel {
    public String content;
    public List<String> photoUrls;
}
