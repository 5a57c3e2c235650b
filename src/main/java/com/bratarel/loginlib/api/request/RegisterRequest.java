/*
 * POSTs a new member's mobile, password and Register code; when the reply has session data, the
 * session is stored and SignedInEvent posted before the caller's callback runs.
 */
package com.bratarel.loginlib.api.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.request.RequestModel;
import com.bratarel.loginlib.model.response.SignInResponse;

/** Registers a member with the code sent for Register; the member is then signed in. */
public class RegisterRequest extends ApiRequest<SignInResponse> {

    public RegisterRequest(String mobile, String password, String verificationCode, ApiCallback<SignInResponse> cb) {
        super(Method.POST, SDKApiClient.getAbsoluteUrl("/members"), null, new Member(mobile, password, verificationCode),
                SignInResponse.class, cb);
    }

    @Override
    protected void deliverResponse(SignInResponse response) {
        // A reply without data leaves the stored session as it was, and the callback still runs.
        if (response.data != null) {
            // announce is true, so with a non-null mobile SignedInEvent goes out on SDKEventBus.
            LoginLibrary.getInstance().saveSession(response.data.sessionId, response.data.mobile, true);
        }
        // Calling the base last means onSuccess already sees the new session through LoginLibrary.
        super.deliverResponse(response);
    }

    /**
     * These field names become the JSON keys of the POST body.
     */
    static class Member implements RequestModel {
        String mobile;
        String password;
        String verificationCode;

        Member(String mobile, String password, String verificationCode) {
            this.mobile = mobile;
            this.password = password;
            this.verificationCode = verificationCode;
        }
    }
}
