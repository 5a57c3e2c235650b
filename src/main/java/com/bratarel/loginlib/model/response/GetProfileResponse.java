/*
 * Reply of GetProfileRequest, whose data is the member's Profile.
 */
package com.bratarel.loginlib.model.response;

import com.bratarel.loginlib.model.Profile;

public class GetProfileResponse extends ResponseModel {
    public Profile data;
}
