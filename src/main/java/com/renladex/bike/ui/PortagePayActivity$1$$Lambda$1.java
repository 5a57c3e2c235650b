/*
 * Click listener for the call button in the payment result dialog. It forwards to the success
 * callback's _lambda$call$0, which dials the service line from that callback's activity.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class PortagePayActivity$1$$Lambda$1 implements View.OnClickListener {
    private final PortagePayActivity$1 callback;

    static {
        // Runs once, when the class is first loaded.
        ELibrary.getLibrary().i1("NDc3");
    }

    private PortagePayActivity$1$$Lambda$1(PortagePayActivity$1 callback) {
        this.callback = callback;
    }

    public static View.OnClickListener lambdaFactory$(PortagePayActivity$1 instance) {
        return new PortagePayActivity$1$$Lambda$1(instance);
    }

    @Override
    public void onClick(View view) {
        // The callback is passed in so the static target can reach its activity.
        PortagePayActivity$1._lambda$call$0(this.callback, view);
    }
}
