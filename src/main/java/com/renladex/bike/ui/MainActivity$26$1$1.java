package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;

/**
 * Nested click listener that reaches the activity only through MainActivity$26$1.
 */
class MainActivity$26$1$1 implements View.OnClickListener {
    final MainActivity$26$1 this$2;

    static {
        ELibrary.getLibrary().i1("NDAy");
    }

    MainActivity$26$1$1(MainActivity$26$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(View v) {
        CashDepositRechargeActivity.launchFrom(this$2.this$1.this$0);
    }
}
