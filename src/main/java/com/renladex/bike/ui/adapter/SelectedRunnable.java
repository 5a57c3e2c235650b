/*
 * Deferred task posted by BuySeasonTicketAdapter.getView: it keeps a row view and the selected
 * flag worked out at bind time and, when it runs on the view's queue, applies the flag through
 * BuySeasonTicketAdapter.setItemSelected.
 */
package com.renladex.bike.ui.adapter;

import android.view.View;

import com.edog.ELibrary;

final class SelectedRunnable implements Runnable {
    private final boolean selected;
    private final View view;

    static {
        ELibrary.getLibrary().i1("NTUy");
    }

    private SelectedRunnable(View view, boolean selected) {
        this.view = view;
        this.selected = selected;
    }

    public static Runnable create(View view, boolean selected) {
        return new SelectedRunnable(view, selected);
    }

    @Override
    public void run() {
        BuySeasonTicketAdapter.setItemSelected(view, selected);
    }
}
