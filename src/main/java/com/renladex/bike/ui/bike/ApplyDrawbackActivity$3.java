package com.renladex.bike.ui.bike;

import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import rx.functions.Action1;

/**
 * Upload success handler. It keys the server path by the current mPhotoPath, queues it for
 * submission and shows the thumbnail. The first success enables commit.
 */
class ApplyDrawbackActivity$3 implements Action1<UploadFileResponse> {
    final ApplyDrawbackActivity this$0;

    static {
        ELibrary.getLibrary().i1("NTY0");
    }

    ApplyDrawbackActivity$3(ApplyDrawbackActivity applyDrawbackActivity) {
        this.this$0 = applyDrawbackActivity;
    }

    @Override
    public void call(UploadFileResponse response) {
        DebugLog.d(response.toString());
        this.this$0.mMapPathUrl.put(this.this$0.mPhotoPath.getPath(), response.getFilePath());
        this.this$0.mPhotoList.add(response.getFilePath());
        this.this$0.mPPLPhoto.addPath(this.this$0.mPhotoPath, false);
        this.this$0.mTVCommit.setEnabled(this.this$0.mPhotoList.size() > 0);
    }
}
