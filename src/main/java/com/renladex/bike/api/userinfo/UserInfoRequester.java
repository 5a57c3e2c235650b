/*
 * Fetches user info through ApiClient.getUserInfo and passes it through the storing step in
 * UserInfoRequester$4. The shared variant guards with the static isRefreshing flag, while the UI
 * variant shows a loading dialog first and dismisses it on error.
 */
package com.renladex.bike.api.userinfo;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;

import rx.Observable;

/**
 * 备注:用户信息请求器<br\>
 */
public class UserInfoRequester {

    private static final String LOG_TAG = "UserInfoRequester";

    /**
     * Set when a guarded chain is built; cleared when it terminates or is unsubscribed.
     */
    private static boolean isRefreshing;

    static {
        ELibrary.getLibrary().i1("MTM0");
    }

    public static void refreshUserInfo() {
        // No-op actions mean this only triggers fetching and storing; callers get no result or
        // error.
        refreshUserInfoObservable().subscribe(new UserInfoRequester$1(), new UserInfoRequester$2());
    }

    /**
     * Fetches the member's info and keeps it in MainApplication. While one refresh runs, another
     * call completes at once without asking again.
     */
    public static Observable<UserInfoResponse> refreshUserInfoObservable() {
        // Observable.empty completes without emitting, so an overlapping caller sees plain
        // completion.
        if (isRefreshing) {
            return Observable.empty();
        }
        isRefreshing = true;
        return ApiClient.getUserInfo()
                .flatMap(new UserInfoRequester$4(false))
                .doOnTerminate(() -> isRefreshing = false)
                .doOnUnsubscribe(() -> isRefreshing = false);
    }

    /**
     * Has no isRefreshing guard, so it always requests; only the error path dismisses the dialog.
     */
    public static Observable<UserInfoResponse> refreshUserInfo(final boolean showLoading, final BaseUiActivity activity) {
        if (showLoading) {
            activity.showLoadingDialog(activity);
        }
        return ApiClient.getUserInfo()
                .flatMap(new UserInfoRequester$4(showLoading))
                .doOnError(new UserInfoRequester$3(showLoading, activity));
    }
}
