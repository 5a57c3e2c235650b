package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Receives UserInfoResponse values and reaches the activity through the enclosing MainActivity$30.
 */
class MainActivity$30$1 implements Action1<UserInfoResponse> {
    final MainActivity$30 this$1;

    static {
        ELibrary.getLibrary().i1("NDEw");
    }

    MainActivity$30$1(MainActivity$30 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void call(UserInfoResponse userInfoResponse) {
        this$1.this$0.onUserInfo(userInfoResponse.data);
    }
}
