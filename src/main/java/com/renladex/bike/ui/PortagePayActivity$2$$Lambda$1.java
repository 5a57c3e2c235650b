/*
 * Click listener for the go-home button in the order-finished dialog. It forwards to
 * _lambda$call$0 of the error callback, which opens the main screen and closes the pay screen.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class PortagePayActivity$2$$Lambda$1 implements View.OnClickListener {
    private final PortagePayActivity$2 callback;

    static {
        // Runs once, when the class is first loaded.
        ELibrary.getLibrary().i1("NDc5");
    }

    private PortagePayActivity$2$$Lambda$1(PortagePayActivity$2 callback) {
        this.callback = callback;
    }

    public static View.OnClickListener lambdaFactory$(PortagePayActivity$2 instance) {
        return new PortagePayActivity$2$$Lambda$1(instance);
    }

    @Override
    public void onClick(View view) {
        // The callback is passed in so the static target can reach its activity.
        PortagePayActivity$2._lambda$call$0(this.callback, view);
    }
}
