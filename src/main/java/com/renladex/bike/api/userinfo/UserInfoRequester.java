package com.renladex.bike.api.userinfo;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;

import rx.Observable;

/**
 * 备注:用户信息请求器<br\>
 */
public class UserInfoRequester {

    private static final String LOG_TAG = "UserInfoRequester";

    /**
     * One static flag for the whole process, shared by every refresh call.
     */
    private static boolean isRefreshing;

    static {
        ELibrary.getLibrary().i1("MTM0");
    }

    public static void refreshUserInfo() {
    }

    public static Observable<UserInfoResponse> refreshUserInfoObservable() {
        return null;
    }

    /**
     * Takes a loading flag and an activity, unlike the two overloads above.
     */
    public static Observable<UserInfoResponse> refreshUserInfo(final boolean showLoading, final BaseUiActivity activity) {
        return null;
    }
}
