/*
 * Acts as the flatMap step that turns one local photo path into an upload. It runs on the thread
 * that onActivityResult switched to with Schedulers.newThread. It returns the ApiClient
 * observable, whose single UploadFileResponse reaches ApplyDrawbackActivity$3.
 */
package com.renladex.bike.ui.bike;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.edog.ELibrary;

import java.io.File;
import java.util.Collections;

import rx.Observable;
import rx.functions.Func1;

class ApplyDrawbackActivity$5 implements Func1<String, Observable<UploadFileResponse>> {
    final ApplyDrawbackActivity activity;

    static {
        ELibrary.getLibrary().i1("NTY2");
    }

    ApplyDrawbackActivity$5(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
    }

    @Override
    public Observable<UploadFileResponse> call(String path) {
        // A fresh request is built per path, so concurrent uploads do not share state.
        UploadImageRequest request = new UploadImageRequest();
        request.UploadFile = new File(path);
        // The same File object is both the request field and the single element of the list of
        // files to send.
        return ApiClient.requestUploadImage(request, Collections.singletonList(request.UploadFile));
    }
}
