/*
 * Success action for the fire-and-forget refresh; it ignores the response because storing already
 * happened upstream.
 */
package com.renladex.bike.api.userinfo;

import com.renladex.bike.api.volleyresponse.UserInfoResponse;

import rx.functions.Action1;

final class UserInfoRequester$1 implements Action1<UserInfoResponse> {
    @Override
    public void call(UserInfoResponse userInfoResponse) {
    }
}
