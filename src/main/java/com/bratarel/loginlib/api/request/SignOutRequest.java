/*
 * DELETEs the current session on the server and, on a successful reply, drops the stored session
 * before the SignOutCallback runs.
 */
package com.bratarel.loginlib.api.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.SignOutCallback;
import com.bratarel.loginlib.model.response.ResponseModel;

/** Ends the current session on the server, then drops it here. */
public class SignOutRequest extends ApiRequest<ResponseModel> {

    public SignOutRequest(SignOutCallback cb) {
        super(Method.DELETE, SDKApiClient.getAbsoluteUrl("/sessions?sessionId=" + LoginLibrary.getInstance().getSessionId()),
                null, null, ResponseModel.class, cb);
    }

    @Override
    protected void deliverResponse(ResponseModel response) {
        // Clearing first means the callback already sees isUserSignedIn as false; an error reply
        // leaves the stored session in place.
        LoginLibrary.getInstance().clearSession();
        super.deliverResponse(response);
    }
}
