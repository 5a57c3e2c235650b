package com.renladex.bike.model.request;

import com.bratarel.loginlib.model.request.RequestModel;

/**
 * 修改会员信息: the profile fields to change; null ones stay as they are.
 */
public class PutUserInfo implements RequestModel {
    public String nickName;
    public String portraitUrl;
}
