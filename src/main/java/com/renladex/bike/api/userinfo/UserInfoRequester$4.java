/*
 * flatMap step that takes the user data from a response, computes its offset from server time,
 * stores it on the application, announces the update on the default EventBus, then re-emits the
 * same response unchanged.
 */
package com.renladex.bike.api.userinfo;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.model.response.UserInfo;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.functions.Func1;

final class UserInfoRequester$4 implements Func1<UserInfoResponse, Observable<UserInfoResponse>> {
    final boolean showLoading;

    UserInfoRequester$4(boolean showLoading) {
        this.showLoading = showLoading;
    }

    static {
        ELibrary.getLibrary().i1("MTMz");
    }

    @Override
    public Observable<UserInfoResponse> call(UserInfoResponse userInfoResponse) {
        // Requires a non-null data field; the NullPointerException that would follow reaches the
        // chain's error handler.
        UserInfo userInfo = userInfoResponse.data;
        userInfo.difWithServerTime = UserInfo.calculatedifWithServerTime(userInfo);
        MainApplication.getApplication().setUserInfo(userInfo);
        // Posting after setUserInfo lets subscribers read the new info from MainApplication.
        EventBus.getDefault().post(new UserInfoUpdatedEvent());
        return Observable.just(userInfoResponse);
    }
}
