package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * A click listener owned by a PortagePayActivity$4 instance, kept as settingsError.
 */
class PortagePayActivity$4$1 implements View.OnClickListener {
    final PortagePayActivity$4 settingsError;

    static {
        ELibrary.getLibrary().i1("NDgy");
    }

    PortagePayActivity$4$1(PortagePayActivity$4 settingsError) {
        this.settingsError = settingsError;
    }

    @Override
    public void onClick(View view) {
        PortagePayActivity.access$1200(settingsError.activity);
    }
}
