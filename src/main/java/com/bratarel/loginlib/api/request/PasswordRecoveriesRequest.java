/*
 * POSTs a mobile number, a new password and the PasswordRecovery verification code as the JSON
 * fields of Recovery; the reply carries only the base fields.
 */
package com.bratarel.loginlib.api.request;

import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.request.RequestModel;
import com.bratarel.loginlib.model.response.PasswordRecoveriesResponse;

/** Sets a new password with the code sent for PasswordRecovery. */
public class PasswordRecoveriesRequest extends ApiRequest<PasswordRecoveriesResponse> {

    public PasswordRecoveriesRequest(String mobile, String newPassword, String verificationCode,
                                     ApiCallback<PasswordRecoveriesResponse> cb) {
        // This URL has no sessionId, so ApiRequest.getUrl leaves it unchanged.
        super(Method.POST, SDKApiClient.getAbsoluteUrl("/passwordRecoveries"), null,
                new Recovery(mobile, newPassword, verificationCode), PasswordRecoveriesResponse.class, cb);
    }

    /**
     * Gson writes these three field names as the JSON keys, so renaming a field changes what the
     * server receives.
     */
    static class Recovery implements RequestModel {
        String mobile;
        String newPassword;
        String verificationCode;

        Recovery(String mobile, String newPassword, String verificationCode) {
            this.mobile = mobile;
            this.newPassword = newPassword;
            this.verificationCode = verificationCode;
        }
    }
}
