/*
 * A GET of the member's info on the session-scoped members path, with no body and no extra query.
 * The reply is parsed into UserInfoResponse.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;

public class GetUserInfoRequest extends ApiRequest<UserInfoResponse> {

    public GetUserInfoRequest(Object tag, ApiCallback<UserInfoResponse> callback) {
        super(Request.Method.GET, ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.MEMBERS_GET_INFO), tag, null,
                UserInfoResponse.class, callback);
    }
}
