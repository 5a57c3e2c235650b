package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;
import com.edog.ELibrary;

/**
 * Opens the recharge screen to pay for a season ticket. It is also reused as the retry target after
 * a failed post.
 */
class ConfirmClickListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("NTA2");
    }

    final SeasonTicketActivity activity;

    ConfirmClickListener(SeasonTicketActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        LiandouRechargeActivity.launchFrom(activity);
    }
}
