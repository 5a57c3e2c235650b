/*
 * Handles a successful refund submission on the main thread. It builds an AlertDialog whose
 * content is the server's description, and whose positive button finishes the activity. It then
 * hands the dialog to dismissLoadingView, which closes the loading state that onClickCommit
 * opened.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.renladex.bike.ui.weight.AlertDialog.Builder;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.response.ResponseModel;

import rx.functions.Action1;

class ApplyDrawbackActivity$1 implements Action1<ResponseModel> {
    final ApplyDrawbackActivity activity;

    static {
        ELibrary.getLibrary().i1("NTYy");
    }

    ApplyDrawbackActivity$1(ApplyDrawbackActivity applyDrawbackActivity) {
        this.activity = applyDrawbackActivity;
    }

    @Override
    public void call(ResponseModel responseModel) {
        // access$000 supplies the activity's context for the dialog builder, and the listener
        // factory receives this handler so the click can reach the activity.
        this.activity.dismissLoadingView(new Builder(ApplyDrawbackActivity.access$000(this.activity)).content(responseModel.getDescription()).onPositive(ApplyDrawbackActivity$1$$Lambda$1.lambdaFactory$(this)).build());
    }

    static void _lambda$call$0(ApplyDrawbackActivity$1 callback, View v) {
        // Finishing drops the screen, so photos and remark are not kept after a confirmed
        // submission.
        callback.activity.finish();
    }
}
