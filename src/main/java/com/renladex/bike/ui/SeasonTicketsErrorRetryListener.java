/*
 * Retry-button listener for the ticket-list error dialog. It calls refresh() on the activity, and
 * the user info update that follows runs refreshLiandou, which queries the ticket list again for
 * users without a season ticket.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class SeasonTicketsErrorRetryListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("NDk5");
    }

    final SeasonTicketsErrorAction errorAction;

    SeasonTicketsErrorRetryListener(SeasonTicketsErrorAction errorAction) {
        this.errorAction = errorAction;
    }

    @Override
    public void onClick(View v) {
        errorAction.activity.refresh();
    }
}
