/*
 * Error action that closes the loading dialog opened by the UI refresh; it captures the same flag
 * and activity, so dismissal happens only when a dialog was shown.
 */
package com.renladex.bike.api.userinfo;

import com.renladex.bike.BaseUiActivity;
import com.edog.ELibrary;

import rx.functions.Action1;

final class UserInfoRequester$3 implements Action1<Throwable> {
    final boolean showLoading;
    final BaseUiActivity activity;

    UserInfoRequester$3(boolean showLoading, BaseUiActivity baseUiActivity) {
        this.showLoading = showLoading;
        this.activity = baseUiActivity;
    }

    static {
        ELibrary.getLibrary().i1("MTMy");
    }

    @Override
    public void call(Throwable throwable) {
        // With showLoading false no dialog was opened, so nothing is dismissed.
        if (showLoading) {
            activity.dismisLoading();
        }
    }
}
