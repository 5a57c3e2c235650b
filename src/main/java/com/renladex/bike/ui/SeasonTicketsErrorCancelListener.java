/*
 * Cancel-button listener for the ticket-list error dialog. A tap finishes the season ticket
 * activity, reached through the error action, so the user leaves the screen instead of retrying.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class SeasonTicketsErrorCancelListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("NTAw");
    }

    final SeasonTicketsErrorAction errorAction;

    SeasonTicketsErrorCancelListener(SeasonTicketsErrorAction errorAction) {
        this.errorAction = errorAction;
    }

    @Override
    public void onClick(View v) {
        errorAction.activity.finish();
    }
}
