package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

import rx.functions.Action1;

/**
 * Handles ResponseModel results. It keeps a reference to the activity so it can reach the
 * activity's context and state.
 */
class PortagePayActivity$1 implements Action1<ResponseModel> {
    final /* synthetic */ PortagePayActivity this$0;

    static {
        ELibrary.getLibrary().i1("NDc4");
    }

    PortagePayActivity$1(PortagePayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override // rx.functions.Action1
    public void call(ResponseModel responseModel) {
        this$0.dismisLoading();
        CommonDialog.show(PortagePayActivity.access$000(this$0), CommonDialog.paramsBuilder(PortagePayActivity.access$100(this$0))
                .setTitle(R.string.portage_pay_result_title)
                .setMessage(R.string.portage_pay_result_message)
                .setCancelButton(R.string.error_code_ok, null)
                .setOkButton(R.string.error_code_call_service, PortagePayActivity$1$$Lambda$1.lambdaFactory$(this))
                .build());
    }

    /**
     * Dials the service phone using the activity's context. The View argument is ignored.
     */
    static void _lambda$call$0(PortagePayActivity$1 o, View l) {
        Util.callServiceTel(o.this$0.getContext());
    }
}
