/*
 * A reply listing BikeStation entries as one ListData page, with the total count.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.BikeStation;
import com.bratarel.loginlib.model.response.ResponseModel;

public class BikeStationsResponse extends ResponseModel {
    public ListData<BikeStation> data;
}
