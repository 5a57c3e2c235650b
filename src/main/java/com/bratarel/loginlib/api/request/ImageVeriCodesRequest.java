/*
 * Asks by GET for a new image code for a city; the reply gives its id and a Base64 PNG.
 */
package com.bratarel.loginlib.api.request;

import android.net.Uri;

import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.ImageVeriCodesResponse;

/** Fetches a new image code. */
public class ImageVeriCodesRequest extends ApiRequest<ImageVeriCodesResponse> {

    public ImageVeriCodesRequest(Object tag, ApiCallback<ImageVeriCodesResponse> cb, String cityCode) {
        // Uri.encode keeps a city code holding spaces or ampersands from breaking the query.
        super(Method.GET, SDKApiClient.getAbsoluteUrl("/imageVeriCodes?cityCode=" + Uri.encode(cityCode)), tag, null,
                ImageVeriCodesResponse.class, cb);
    }
}
