/*
 * Reply of PutProfileRequest, whose data is a Profile.
 */
package com.bratarel.loginlib.model.response;

import com.bratarel.loginlib.model.Profile;

public class PutProfileResponse extends ResponseModel {
    public Profile data;
}
