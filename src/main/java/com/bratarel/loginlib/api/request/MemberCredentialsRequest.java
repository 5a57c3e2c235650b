/*
 * Asks by GET whether a mobile number is registered; callers go through newInstance, which encodes
 * the number into the query, and data.registered holds the answer.
 */
package com.bratarel.loginlib.api.request;

import android.net.Uri;

import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.MemberCredentialsResponse;

/** Asks whether a mobile number belongs to a member. */
public class MemberCredentialsRequest extends ApiRequest<MemberCredentialsResponse> {

    /**
     * The tag is null here, so no tag-based cancellation matches this request.
     */
    private MemberCredentialsRequest(String url, ApiCallback<MemberCredentialsResponse> cb) {
        super(Method.GET, url, null, null, MemberCredentialsResponse.class, cb);
    }

    public static MemberCredentialsRequest newInstance(String mobile, ApiCallback<MemberCredentialsResponse> cb) {
        // Uri.encode turns a leading plus of an international number into %2B, so it is not read
        // as a space.
        return new MemberCredentialsRequest(SDKApiClient.getAbsoluteUrl("/memberCredentials?mobile=" + Uri.encode(mobile)), cb);
    }
}
