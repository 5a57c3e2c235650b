package com.renladex.bike.ui.bike;

import com.renladex.bike.api.Service;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

/**
 * flatMap step that turns a local file path into the upload request. It runs on the new thread
 * selected just before it.
 */
class ApplyDrawbackActivity$5 implements Func1<String, Observable<UploadFileResponse>> {
    final ApplyDrawbackActivity this$0;

    static {
        ELibrary.getLibrary().i1("NTY2");
    }

    ApplyDrawbackActivity$5(ApplyDrawbackActivity applyDrawbackActivity) {
        this.this$0 = applyDrawbackActivity;
    }

    @Override
    public Observable<UploadFileResponse> call(String path) {
        return Service.getApisService(this.this$0).uploadImageObservable(path);
    }
}
