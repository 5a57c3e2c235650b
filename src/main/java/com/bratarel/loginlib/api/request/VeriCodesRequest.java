/*
 * POSTs a VeriCodes body asking for a verification code for the mobile given in the query; the
 * reply carries only the base fields.
 */
package com.bratarel.loginlib.api.request;

import android.net.Uri;

import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.request.VeriCodes;
import com.bratarel.loginlib.model.response.VeriCodesResponse;

/** Has a verification code sent to a mobile number. */
public class VeriCodesRequest extends ApiRequest<VeriCodesResponse> {

    public VeriCodesRequest(String mobile, VeriCodes veriCodes, ApiCallback<VeriCodesResponse> cb) {
        // The VeriCodes fields kind, imageCodeId and imageCode become the JSON body.
        super(Method.POST, SDKApiClient.getAbsoluteUrl("/veriCodes?mobile=" + Uri.encode(mobile)), null, veriCodes,
                VeriCodesResponse.class, cb);
    }
}
