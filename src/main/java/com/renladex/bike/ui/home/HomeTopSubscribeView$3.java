package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.R;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

import rx.functions.Func1;

/**
 * Decides from an OrderStatus whether the chain goes on.
 */
class HomeTopSubscribeView$3 implements Func1<OrderStatus, Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzg5");
    }

    HomeTopSubscribeView$3(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(OrderStatus status) {
        if (OrderStatus.Cancelled != status) {
            return true;
        }
        CommonDialog.show(parent.getContext(), CommonDialog.paramsBuilder(parent.getContext())
                .setTitle(R.string.error_code_title)
                .setMessage(R.string.dialog_message_cancel_subscribe)
                .setCancelButton(R.string.error_code_cancel, null)
                .setOkButton(R.string.error_code_ok, new HomeTopSubscribeView$3$1(this, status))
                .build());
        return false;
    }
}
