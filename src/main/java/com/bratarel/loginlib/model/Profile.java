/*
 * Serves both as the body of PutProfileRequest and as the data of profile replies.
 */
package com.bratarel.loginlib.model;

import com.bratarel.loginlib.model.request.RequestModel;

/** A member's profile. */
public class Profile implements RequestModel {
    public String mobile;
    public String nickName;
    public String avatarUrl;
}
