/*
 * Error callback for the same category request. Both failure paths first switch the dialog's
 * failure switcher to child 1, the state the retry button leads back from. They then hand the
 * error to ErrorCodeAction's own handling.
 */
package com.renladex.bike.ui.dialog;

import android.content.Context;

import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

class FreeLimitDialog$2 extends ErrorCodeAction {
    final FreeLimitDialog outer;

    static {
        ELibrary.getLibrary().i1("Njc0");
    }

    FreeLimitDialog$2(FreeLimitDialog outer, Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
    public void callService(ServiceThrowable st, boolean defaultInterrupt) {
        FreeLimitDialog.failureSwitcher(this.outer).setDisplayedChild(1);
        super.callService(st, defaultInterrupt);
    }

    @Override
    public void call(Throwable throwable) {
        FreeLimitDialog.failureSwitcher(this.outer).setDisplayedChild(1);
        super.call(throwable);
    }
}
