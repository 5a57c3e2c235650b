/*
 * Sends the given Profile as the JSON body of a PUT and gets a Profile back in the reply's data.
 */
package com.bratarel.loginlib.api.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.Profile;
import com.bratarel.loginlib.model.response.PutProfileResponse;

public class PutProfileRequest extends ApiRequest<PutProfileResponse> {

    public PutProfileRequest(Profile profile, ApiCallback<PutProfileResponse> cb) {
        // Profile implements RequestModel, so its three public fields make up the body.
        super(Method.PUT, SDKApiClient.getAbsoluteUrl("/profile?sessionId=" + LoginLibrary.getInstance().getSessionId()),
                null, profile, PutProfileResponse.class, cb);
    }
}
