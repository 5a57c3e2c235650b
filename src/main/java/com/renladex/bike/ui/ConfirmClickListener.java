package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * Opens the wallet payment screen for a season ticket. It is also reused as the retry target after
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
        Wallet.showPaymentActivity(activity, Pay.SEASON_TICKET);
    }
}
