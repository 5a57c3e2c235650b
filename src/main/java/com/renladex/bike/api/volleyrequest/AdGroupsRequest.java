/*
 * A GET to the ads server's groups path. The caller's query is appended after "?" without
 * encoding, so "page=1&size=10" is sent as written.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;

/**
 * 广告组: params is the query as the caller wrote it.
 */
public class AdGroupsRequest extends ApiRequest<AdGroupsResponse> {

    public AdGroupsRequest(Object tag, ApiCallback<AdGroupsResponse> callback, String params) {
        super(Request.Method.GET, ApiClient.getAdsAbsoluteUrl(ApiClient.AdsApiConstants.ADS_GROUPS) + "?" + params, tag, null,
                AdGroupsResponse.class, callback);
    }
}
