/*
 * Handles a tap by either opening deposit recharge straight away or first asking in a
 * CommonDialog. The choice depends on the user info held by MainApplication.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.R;
import com.renladex.bike.MainApplication;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

/**
 * Click listener holding its enclosing MainActivity$26, the deposit prompt.
 */
class MainActivity$26$1 implements View.OnClickListener {
    final MainActivity$26 depositPrompt;

    static {
        ELibrary.getLibrary().i1("NDAz");
    }

    MainActivity$26$1(MainActivity$26 depositPrompt) {
        this.depositPrompt = depositPrompt;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = depositPrompt.activity;
        // Read fresh on each tap, so the choice follows the latest user info the application
        // holds, which may be null.
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        // A deposit still being paid is asked about before another is paid.
        if (userInfo != null && userInfo.ongoingDepositForegift != 0) {
            // The pay button hands off to MainActivity$26$1$1, which opens the same recharge
            // screen as the else branch. The cancel button is given no listener.
            CommonDialog.show(activity, CommonDialog.paramsBuilder(activity)
                    .setMessage(R.string.home_deposit_ongoing)
                    .setOkButton(R.string.home_deposit_pay, new MainActivity$26$1$1(this))
                    .setCancelButton(R.string.llloginsdk_cancel, null)
                    .setCancelable(true)
                    .build());
        } else {
            // Reached when there is no user info at all or ongoingDepositForegift is 0.
            CashDepositRechargeActivity.launchFrom(activity);
        }
    }
}
