/*
 * Sends the mobile, the code's kind, the code and the consume flag as a GET query; the reply's
 * data.valid says whether the code matched.
 */
package com.bratarel.loginlib.api.request;

import android.net.Uri;

import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.enums.MemberVeriCodeBusinessKind;
import com.bratarel.loginlib.model.response.ValidateVeriCodesResponse;

/** Checks a verification code; with {@code consume} a right code is used up. */
public class ValidateVeriCodesRequest extends ApiRequest<ValidateVeriCodesResponse> {

    /**
     * Private, so the query is always built through newInstance.
     */
    private ValidateVeriCodesRequest(String url, ApiCallback<ValidateVeriCodesResponse> cb) {
        super(Method.GET, url, null, null, ValidateVeriCodesResponse.class, cb);
    }

    public static ValidateVeriCodesRequest newInstance(String mobile, boolean consume, MemberVeriCodeBusinessKind kind,
                                                       String code, ApiCallback<ValidateVeriCodesResponse> cb) {
        // kind and consume go in by toString, e.g. kind=Register&consume=true; only mobile and
        // code are encoded, since enum names and booleans hold no characters that need it.
        return new ValidateVeriCodesRequest(SDKApiClient.getAbsoluteUrl("/veriCodes?mobile=" + Uri.encode(mobile)
                + "&kind=" + kind + "&code=" + Uri.encode(code) + "&consume=" + consume), cb);
    }
}
