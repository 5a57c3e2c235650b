package com.renladex.bike.ui;

import android.view.View;

import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.renladex.bike.R;

/**
 * Before the first ride the deposit is to be paid: the rider pays it now or later.
 */
class MainActivity$26 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$26(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        CommonDialog.show(this$0, CommonDialog.paramsBuilder(this$0)
                .setMessage(R.string.home_deposit_needed)
                .setOkButton(R.string.home_deposit_pay, new MainActivity$26$1(this))
                .setCancelButton(R.string.home_deposit_not_now, new MainActivity$26$2(this))
                .setCancelable(true)
                .build());
    }
}
