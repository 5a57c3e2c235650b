/*
 * Fetches the current member's profile with a GET; the reply's data is a Profile.
 */
package com.bratarel.loginlib.api.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.GetProfileResponse;

public class GetProfileRequest extends ApiRequest<GetProfileResponse> {

    public GetProfileRequest(Object tag, ApiCallback<GetProfileResponse> cb) {
        // ApiRequest.getUrl swaps the sessionId written here for the one stored when the request
        // goes out.
        super(Method.GET, SDKApiClient.getAbsoluteUrl("/profile?sessionId=" + LoginLibrary.getInstance().getSessionId()),
                tag, null, GetProfileResponse.class, cb);
    }
}
