/*
 * A GET to the ads server's article categories path. params follows the "?" exactly as given, so
 * the caller must encode the values and join the pairs with "&".
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.Request;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.ArticlesCategory;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;

/**
 * 文章分类: params is the query as the caller wrote it.
 */
public class ArticlesCategoryRequest extends ApiRequest<ArticlesCategory> {

    public ArticlesCategoryRequest(Object tag, ApiCallback<ArticlesCategory> callback, String params) {
        super(Request.Method.GET, ApiClient.getAdsAbsoluteUrl(ApiClient.AdsApiConstants.ADS_ARTICLES_CATEGORIES) + "?" + params, tag, null,
                ArticlesCategory.class, callback);
    }
}
