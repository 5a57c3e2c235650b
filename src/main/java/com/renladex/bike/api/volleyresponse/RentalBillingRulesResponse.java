/*
 * Reply whose data field holds the rental billing rules as one RentalBillingRules object.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.RentalBillingRules;
import com.bratarel.loginlib.model.response.ResponseModel;

public class RentalBillingRulesResponse extends ResponseModel {
    public RentalBillingRules data;
}
