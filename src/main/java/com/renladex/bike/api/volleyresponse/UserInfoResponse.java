/*
 * Reply whose data field holds one UserInfo object from the server.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.UserInfo;
import com.bratarel.loginlib.model.response.ResponseModel;

public class UserInfoResponse extends ResponseModel {
    public UserInfo data;
}
