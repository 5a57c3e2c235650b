/*
 * Reply whose data field holds the single order item the server returns.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Order;
import com.bratarel.loginlib.model.response.ResponseModel;

public class PutAndPostOrderResponse extends ResponseModel {
    public Order.Item data;
}
