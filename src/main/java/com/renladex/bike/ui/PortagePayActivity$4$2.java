package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * A click listener owned by a PortagePayActivity$4 instance, kept as settingsError.
 */
class PortagePayActivity$4$2 implements View.OnClickListener {
    final PortagePayActivity$4 settingsError;

    static {
        ELibrary.getLibrary().i1("NDgz");
    }

    PortagePayActivity$4$2(PortagePayActivity$4 settingsError) {
        this.settingsError = settingsError;
    }

    @Override
    public void onClick(View view) {
        settingsError.activity.finish();
    }
}
