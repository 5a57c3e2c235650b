/*
 * Reply to a refund request; it declares no fields beyond ResponseModel's own.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

public class PostRefundResponse extends ResponseModel {
}
