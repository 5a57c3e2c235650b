package com.renladex.bike.ui;

import android.content.Context;

import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

/**
 * Error handler built on ErrorCodeAction. It overrides the two-argument call that takes the
 * dispose flag.
 */
class PortagePayActivity$4 extends ErrorCodeAction {
    final /* synthetic */ PortagePayActivity this$0;

    static {
        ELibrary.getLibrary().i1("NDg0");
    }

    PortagePayActivity$4(PortagePayActivity this$0, Context context) {
        super(context);
        this.this$0 = this$0;
    }

    @Override
    public native void call(Throwable th, boolean dispose);
}
