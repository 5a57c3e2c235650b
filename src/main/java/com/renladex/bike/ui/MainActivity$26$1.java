package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.R;
import com.renladex.bike.MainApplication;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

/**
 * Click listener holding its enclosing MainActivity$26 as this$1.
 */
class MainActivity$26$1 implements View.OnClickListener {
    final MainActivity$26 this$1;

    static {
        ELibrary.getLibrary().i1("NDAz");
    }

    MainActivity$26$1(MainActivity$26 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = this$1.this$0;
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        // A deposit still being paid is asked about before another is paid.
        if (userInfo != null && userInfo.ongoingDepositForegift != 0) {
            CommonDialog.show(activity, CommonDialog.paramsBuilder(activity)
                    .setMessage(R.string.home_deposit_ongoing)
                    .setOkButton(R.string.home_deposit_pay, new MainActivity$26$1$1(this))
                    .setCancelButton(R.string.llloginsdk_cancel, null)
                    .setCancelable(true)
                    .build());
        } else {
            CashDepositRechargeActivity.launchFrom(activity);
        }
    }
}
