/*
 * PUTs the mobile number with the old and new passwords as JSON to the password endpoint of the
 * current session.
 */
package com.bratarel.loginlib.api.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.request.RequestModel;
import com.bratarel.loginlib.model.response.PasswordResponse;

/** Changes the signed-in member's password, given the old one. */
public class PasswordRequest extends ApiRequest<PasswordResponse> {

    public PasswordRequest(String mobile, String oldPassword, String newPassword, ApiCallback<PasswordResponse> cb) {
        // The sessionId read here is replaced by ApiRequest.getUrl with the stored one at send
        // time, so a session made after a 401 or 402 is used on the resend.
        super(Method.PUT, SDKApiClient.getAbsoluteUrl("/password?sessionId=" + LoginLibrary.getInstance().getSessionId()),
                null, new Change(mobile, oldPassword, newPassword), PasswordResponse.class, cb);
    }

    /**
     * The field names are the JSON keys of the body, as in the other request bodies.
     */
    static class Change implements RequestModel {
        String mobile;
        String oldPassword;
        String newPassword;

        Change(String mobile, String oldPassword, String newPassword) {
            this.mobile = mobile;
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }
    }
}
