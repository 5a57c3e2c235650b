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
    final ApplyDrawbackActivity this$0;
    final File photoPath;

    static {
        ELibrary.getLibrary().i1("NTY0");
    }

    ApplyDrawbackActivity$3(ApplyDrawbackActivity applyDrawbackActivity) {
        this.this$0 = applyDrawbackActivity;
        this.photoPath = applyDrawbackActivity.mPhotoPath;
    }

    @Override
    public void call(UploadFileResponse response) {
        DebugLog.d(response.toString());
        this.this$0.mMapPathUrl.put(this.photoPath.getPath(), response.getFilePath());
        this.this$0.mPhotoList.add(response.getFilePath());
        this.this$0.mPPLPhoto.addPath(this.photoPath, false);
        this.this$0.mTVCommit.setEnabled(this.this$0.mPhotoList.size() > 0);
    }
}
