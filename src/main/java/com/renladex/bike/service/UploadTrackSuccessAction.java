/*
 * Success handler for a track upload that only logs it; the polling runnable posts the next point
 * on its own schedule, not from here.
 */
package com.renladex.bike.service;

import com.bratarel.loginlib.model.response.ResponseModel;
import com.bratarel.loginlib.util.DebugLog;

import rx.functions.Action1;

class UploadTrackSuccessAction implements Action1<ResponseModel> {
    final Runnable uploadTrackRunnable;

    UploadTrackSuccessAction(Runnable uploadTrackRunnable) {
        this.uploadTrackRunnable = uploadTrackRunnable;
    }

    @Override
    public void call(ResponseModel responseModel) {
        DebugLog.d("track uploaded");
    }
}
