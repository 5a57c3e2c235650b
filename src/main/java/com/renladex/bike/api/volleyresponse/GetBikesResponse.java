/*
 * Reply of GetBikesRequest: a ListData page of Bike entries.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Bike;
import com.bratarel.loginlib.model.response.ResponseModel;

public class GetBikesResponse extends ResponseModel {
    public ListData<Bike> data;
}
