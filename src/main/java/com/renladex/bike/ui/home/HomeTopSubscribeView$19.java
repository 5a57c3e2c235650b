/*
 * Error handler of subscribe. The two service error codes for a refused or already-made
 * reservation get a dialog with the server's message, and its OK button refreshes the card. Every
 * other failure goes to ErrorCodeAction's own handling with the same dispose flag.
 */
package com.renladex.bike.ui.home;

import android.content.Context;

import com.renladex.bike.model.request.Order;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.R;
import com.renladex.bike.api.code.ErrorCode;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

class HomeTopSubscribeView$19 extends ErrorCodeAction {
    final HomeTopSubscribeView parent;
    final Order order;
    final boolean fromUser;

    static {
        ELibrary.getLibrary().i1("Nzg1");
    }

    HomeTopSubscribeView$19(HomeTopSubscribeView parent, Context context, Order order, boolean fromUser) {
        super(context);
        this.parent = parent;
        this.order = order;
        this.fromUser = fromUser;
    }

    @Override
    public void call(Throwable throwable) {
        // The one-argument form passes dispose as true and routes through the two-argument
        // version, so both forms share one branch.
        call(throwable, true);
    }

    @Override
    public void call(Throwable throwable, boolean dispose) {
        // The instanceof check must come first: getCode exists only on ServiceThrowable, and the
        // cast would throw for any other error.
        if (throwable instanceof ServiceThrowable && (ErrorCode.ERROR_SUBSCRIBE_FAILURE == ((ServiceThrowable) throwable).getCode()
                || ErrorCode.ERROR_HAS_BEEN_SUBSCRIBE == ((ServiceThrowable) throwable).getCode())) {
            // The reservation was refused: the card goes back to what it kept.
            CommonDialog.show(parent.getContext(), CommonDialog.paramsBuilder(parent.getContext())
                    .setTitle(R.string.error_code_title)
                    .setMessage(throwable.getMessage())
                    .setOkButton(R.string.error_code_ok, new HomeTopSubscribeView$19$1(this))
                    .build());
        } else {
            super.call(throwable, dispose);
        }
    }
}
