/*
 * A GET to the ads server's version path. The caller's raw query follows the "?", so encoding and
 * joining the pairs with "&" are the caller's job.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;

/**
 * 最新版本: params is the query as the caller wrote it.
 */
public class VersionRequest extends ApiRequest<VersionResponse> {

    public VersionRequest(Object tag, ApiCallback<VersionResponse> callback, String params) {
        super(Request.Method.GET, ApiClient.getAdsAbsoluteUrl(ApiClient.AdsApiConstants.ADS_VERSION) + "?" + params, tag, null,
                VersionResponse.class, callback);
    }
}
