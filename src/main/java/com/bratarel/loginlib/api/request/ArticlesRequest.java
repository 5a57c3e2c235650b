package com.bratarel.loginlib.api.request;

import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.response.Articles;

/** GET the system server's articles; {@code params} is the query, e.g. "code=CreditRules". */
public class ArticlesRequest extends ApiRequest<Articles> {

    public ArticlesRequest(Object tag, ApiCallback<Articles> cb, String params) {
        super(Method.GET, SDKApiClient.getBaseSystemUrl("/Articles?" + params), tag, null, Articles.class, cb);
    }
}
