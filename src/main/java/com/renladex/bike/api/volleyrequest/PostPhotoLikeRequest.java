/*
 * A POST that likes a photo. The body is PhotoLike.newInstance(photoId), sent to the URL built by
 * getAbsoluteUrlWithSessionId, and the reply is read as a plain ResponseModel.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.PhotoLike;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;
import com.bratarel.loginlib.model.response.ResponseModel;

public class PostPhotoLikeRequest extends ApiRequest<ResponseModel> {

    public PostPhotoLikeRequest(Object tag, String photoId, ApiCallback<ResponseModel> callback) {
        super(Request.Method.POST, ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.PHOTO_LIKE), tag,
                PhotoLike.newInstance(photoId), ResponseModel.class, callback);
    }
}
