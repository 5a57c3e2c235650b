/*
 * Handles a successful bill request started by the pay button. It first closes the loading dialog,
 * then shows a result dialog whose cancel button only closes it and whose OK button dials the
 * service line. The dialog gets its context through the activity's static accessors.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

import rx.functions.Action1;

class PortagePayActivity$1 implements Action1<ResponseModel> {
    final PortagePayActivity activity;

    static {
        ELibrary.getLibrary().i1("NDc4");
    }

    PortagePayActivity$1(PortagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseModel responseModel) {
        // The bill request has finished at this point, so the spinner that onClickPay opened has
        // to close before the dialog appears.
        activity.dismisLoading();
        CommonDialog.show(PortagePayActivity.access$000(activity), CommonDialog.paramsBuilder(PortagePayActivity.access$100(activity))
                .setTitle(R.string.portage_pay_result_title)
                .setMessage(R.string.portage_pay_result_message)
                .setCancelButton(R.string.error_code_ok, null)
                .setOkButton(R.string.error_code_call_service, PortagePayActivity$1$$Lambda$1.lambdaFactory$(this))
                .build());
    }

    /**
     * Called from the OK button. It goes through the stored activity because the method is static.
     */
    static void _lambda$call$0(PortagePayActivity$1 callback, View v) {
        Util.callServiceTel(callback.activity.getContext());
    }
}
