/*
 * Click listener that keeps a reference to the SeasonTicketActivity it was built for and exposes
 * it to the package through the activity field.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class SeasonTicketClickListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("NDk3");
    }

    final SeasonTicketActivity activity;

    SeasonTicketClickListener(SeasonTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
