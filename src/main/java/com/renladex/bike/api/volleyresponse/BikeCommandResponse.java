/*
 * A reply with no fields beyond those ResponseModel already declares.
 */
package com.renladex.bike.api.volleyresponse;

import com.bratarel.loginlib.model.response.ResponseModel;

public class BikeCommandResponse extends ResponseModel {
}
