/*
 * Last step of the load started by MainActivity$30. It passes the data of each UserInfoResponse to
 * startLoad.activity.onUserInfo, and its input type matches what MainActivity$30$3 returns.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

class MainActivity$30$1 implements Action1<UserInfoResponse> {
    final MainActivity$30 startLoad;

    static {
        ELibrary.getLibrary().i1("NDEw");
    }

    MainActivity$30$1(MainActivity$30 startLoad) {
        this.startLoad = startLoad;
    }

    @Override
    public void call(UserInfoResponse userInfoResponse) {
        // data is passed on without a null check.
        startLoad.activity.onUserInfo(userInfoResponse.data);
    }
}
