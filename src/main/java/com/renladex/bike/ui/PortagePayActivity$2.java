/*
 * Handles errors from the bill request. It handles one server code itself and passes every other
 * error to ErrorCodeAction's own call. For that one code it closes the loading dialog and offers
 * only a go-home button. That button opens the main screen and finishes the pay screen.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.code.ErrorCode;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

class PortagePayActivity$2 extends ErrorCodeAction {
    final PortagePayActivity activity;

    static {
        ELibrary.getLibrary().i1("NDgw");
    }

    PortagePayActivity$2(PortagePayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void call(Throwable th) {
        // Two checks are needed: the error must be a ServiceThrowable, and its code must be the
        // order-finished code. A plain network error therefore goes to the else branch.
        if (th instanceof ServiceThrowable && ((ServiceThrowable) th).getCode() == ErrorCode.ERROR_PORTAGE_ORDER_HAS_FINISHED) {
            activity.dismisLoading();
            CommonDialog.show(PortagePayActivity.access$200(activity), CommonDialog.paramsBuilder(PortagePayActivity.access$300(activity))
                    .setMessage(th.getMessage())
                    .setOkButton(R.string.error_code_go_home, PortagePayActivity$2$$Lambda$1.lambdaFactory$(this))
                    .build());
        } else {
            // For this branch, the code shown does not close the loading dialog.
            super.call(th);
        }
    }

    static void _lambda$call$0(PortagePayActivity$2 callback, View v) {
        // Starting the main screen before finishing this one means the user does not fall back to
        // the finished order.
        MainActivity.launchFrom(callback.activity.getContext());
        callback.activity.finish();
    }
}
