/*
 * Click listener for one failure-type cell in the grid. It captures the adapter, the row's
 * ViewHolder and the FreeFailureType shown in that row, and forwards each click to
 * FreeFailureTypeAdapter.onTypeClick. getView makes a new instance every time it binds a row,
 * replacing the listener on a recycled cell. The captured type therefore matches the row currently
 * displayed.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

final class FreeLimitDialog$FreeFailureTypeAdapter$$Lambda$1 implements View
.OnClickListener {
    private final FreeLimitDialog.FreeFailureTypeAdapter adapter;
    private final FreeLimitDialog.FreeFailureTypeAdapter.ViewHolder holder;
    private final FreeLimitDialog.FreeFailureType type;

    static {
        ELibrary.getLibrary().i1("Njc1");
    }

    private FreeLimitDialog$FreeFailureTypeAdapter$$Lambda$1(FreeLimitDialog.FreeFailureTypeAdapter adapter,
                                                             FreeLimitDialog.FreeFailureTypeAdapter.ViewHolder holder, FreeLimitDialog
                                                                     .FreeFailureType type) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
    }

    public static View.OnClickListener lambdaFactory$(FreeLimitDialog.FreeFailureTypeAdapter adapter,
                                              FreeLimitDialog.FreeFailureTypeAdapter.ViewHolder holder, FreeLimitDialog.FreeFailureType type) {
        return new FreeLimitDialog$FreeFailureTypeAdapter$$Lambda$1(adapter, holder, type);
    }

    @Override
    public void onClick(View view) {
        FreeLimitDialog.FreeFailureTypeAdapter.onTypeClick(this.adapter, this.holder, this.type, view);
    }
}
