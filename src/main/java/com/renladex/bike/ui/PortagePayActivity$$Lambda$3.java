/*
 * Click listener for the first survey answer box. It forwards to _lambda$showResearch$2, which
 * checks only that box and enables the pay button. The factory binds one activity per listener.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class PortagePayActivity$$Lambda$3 implements View.OnClickListener {
    private final PortagePayActivity activity;

    static {
        // Runs once, when the class is first loaded.
        ELibrary.getLibrary().i1("NDc0");
    }

    private PortagePayActivity$$Lambda$3(PortagePayActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener lambdaFactory$(PortagePayActivity instance) {
        return new PortagePayActivity$$Lambda$3(instance);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on, but the target ignores it.
        PortagePayActivity._lambda$showResearch$2(this.activity, view);
    }
}
