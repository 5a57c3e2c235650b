/*
 * Logs a failed track upload; the point is not retried, because the polling runnable reposts
 * itself whatever the result.
 */
package com.renladex.bike.service;

import com.bratarel.loginlib.util.DebugLog;

import rx.functions.Action1;

class UploadTrackErrorAction implements Action1<Throwable> {
    final Runnable uploadTrackRunnable;

    UploadTrackErrorAction(Runnable uploadTrackRunnable) {
        this.uploadTrackRunnable = uploadTrackRunnable;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLog.e("track upload failed: " + throwable);
    }
}
