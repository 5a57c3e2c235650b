/*
 * A GET of the bikes of one kind around a latitude and longitude.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;

/**
 * 附近的自行车 of one kind around a point.
 */
public class GetBikesRequest extends ApiRequest<GetBikesResponse> {

    public GetBikesRequest(Object tag, double latitude, double longitude, int kind, ApiCallback<GetBikesResponse> callback) {
        // The base URL must already hold a query, since every pair starts with "&". The doubles
        // print in Java's default form: 31.2, 121.5 and kind 1 give
        // "&latitude=31.2&longitude=121.5&kind=1".
        super(Request.Method.GET, ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.BIKES)
                        + "&latitude=" + latitude + "&longitude=" + longitude + "&kind=" + kind,
                tag, null, GetBikesResponse.class, callback);
    }
}
