package com.renladex.bike.ui.bike;

import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import java.io.File;

import rx.functions.Action1;

/**
 * Upload success handler. It keys the server path by the photo uploaded (mPhotoPath when the upload
 * started), queues it for submission and shows the thumbnail. The first success enables commit.
 */
class ApplyDrawbackActivity$3 implements Action1<UploadFileResponse> {
    final ApplyDrawbackActivity activity;
    final File photoPath;

    static {
        ELibrary.getLibrary().i1("NTY0");
    }

    ApplyDrawbackActivity$3(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
        this.photoPath = applyDrawbackActivity.mPhotoPath;
    }

    @Override
    public void call(UploadFileResponse response) {
        DebugLog.d(response.toString());
        this.activity.mMapPathUrl.put(this.photoPath.getPath(), response.getFilePath());
        this.activity.mPhotoList.add(response.getFilePath());
        this.activity.mPPLPhoto.addPath(this.photoPath, false);
        this.activity.mTVCommit.setEnabled(this.activity.mPhotoList.size() > 0);
    }
}
