/*
 * A GET of activities from the path built by getActivitiesAbsoluteUrl. The raw query string
 * follows a "?" with no encoding, so the caller supplies it ready to send.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.ActivitiesResponse;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;

/**
 * 获得活动: params is the query as the caller wrote it.
 */
public class GetActivitiesRequest extends ApiRequest<ActivitiesResponse> {

    public GetActivitiesRequest(Object tag, ApiCallback<ActivitiesResponse> callback, String params) {
        super(Request.Method.GET, ApiClient.getActivitiesAbsoluteUrl(ApiClient.AdsApiConstants.ACTIVITIES) + "?" + params, tag, null,
                ActivitiesResponse.class, callback);
    }
}
