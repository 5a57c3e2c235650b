/*
 * A POST of a MemberFeedback to the ads server's feedback path. ApiRequest serialises the body
 * object, and the reply is read only as a plain ResponseModel.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.MemberFeedback;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;
import com.bratarel.loginlib.model.response.ResponseModel;

public class PostMemberFeedbackRequest extends ApiRequest<ResponseModel> {

    public PostMemberFeedbackRequest(Object tag, MemberFeedback body, ApiCallback<ResponseModel> callback) {
        super(Request.Method.POST, ApiClient.getAdsAbsoluteUrl(ApiClient.AdsApiConstants.MEMBER_FEEDBACK), tag, body,
                ResponseModel.class, callback);
    }
}
