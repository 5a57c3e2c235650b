/*
 * Pay-button handler for the dialog built by MainActivity$26$1. It reaches the activity through
 * payClick and its depositPrompt, then opens CashDepositRechargeActivity from that activity.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;

class MainActivity$26$1$1 implements View.OnClickListener {
    final MainActivity$26$1 payClick;

    static {
        ELibrary.getLibrary().i1("NDAy");
    }

    MainActivity$26$1$1(MainActivity$26$1 payClick) {
        this.payClick = payClick;
    }

    @Override
    public void onClick(View v) {
        CashDepositRechargeActivity.launchFrom(payClick.depositPrompt.activity);
    }
}
