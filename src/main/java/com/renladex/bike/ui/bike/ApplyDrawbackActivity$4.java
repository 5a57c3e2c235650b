/*
 * Handles a failed photo upload on the main thread: it logs the message and shows a long toast.
 * Nothing is added to mPhotoList or mMapPathUrl, so the commit button keeps its state.
 */
package com.renladex.bike.ui.bike;

import android.widget.Toast;

import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import rx.functions.Action1;

class ApplyDrawbackActivity$4 implements Action1<Throwable> {
    final ApplyDrawbackActivity activity;

    static {
        ELibrary.getLibrary().i1("NTY1");
    }

    ApplyDrawbackActivity$4(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLog.e(throwable.getMessage());
        // Unlike the submission failure handler, there is no loading view to dismiss, because the
        // upload path never shows one.
        Toast.makeText(ApplyDrawbackActivity.access$200(this.activity), "上传失败", Toast.LENGTH_LONG).show();
    }
}
