/*
 * Handles a failure to load app settings. It shows a dialog with two choices. Cancel finishes the
 * pay screen through PortagePayActivity$4$2. Retry calls refresh again through
 * PortagePayActivity$4$1 and access$1200. The throwable and the flag are not read.
 */
package com.renladex.bike.ui;

import android.content.Context;

import com.renladex.bike.R;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

class PortagePayActivity$4 extends ErrorCodeAction {
    final PortagePayActivity activity;

    static {
        ELibrary.getLibrary().i1("NDg0");
    }

    PortagePayActivity$4(PortagePayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void call(Throwable th, boolean dispose) {
        // The same accessor supplies the context for both showing and building the dialog.
        CommonDialog.show(PortagePayActivity.access$1100(activity), CommonDialog.paramsBuilder(PortagePayActivity.access$1100(activity))
                .setMessage(R.string.portage_pay_settings_failure)
                .setCancelButton(R.string.error_code_cancel, new PortagePayActivity$4$2(this))
                .setOkButton(R.string.portage_pay_retry, new PortagePayActivity$4$1(this))
                .build());
    }
}
