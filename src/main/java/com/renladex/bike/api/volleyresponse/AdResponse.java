/*
 * Ads reply: a ListData page of Ads plus the total count.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Ads;
import com.bratarel.loginlib.model.response.ResponseModel;

public class AdResponse extends ResponseModel {
    public ListData<Ads> data;
}
