package com.renladex.bike.ui;

import android.view.View;

import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.renladex.bike.R;

/**
 * Before the first ride the deposit is to be paid: the rider pays it now or later.
 */
class MainActivity$26 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$26(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonDialog.show(activity, CommonDialog.paramsBuilder(activity)
                .setMessage(R.string.home_deposit_needed)
                .setOkButton(R.string.home_deposit_pay, new MainActivity$26$1(this))
                .setCancelButton(R.string.home_deposit_not_now, new MainActivity$26$2(this))
                .setCancelable(true)
                .build());
    }
}
