/*
 * Timeout handling for a reservation whose countdown ran out. It puts the button and battery view
 * back at once, then shows a timeout dialog whose OK button clears the order for the parent's bike
 * in BikeManager and refreshes the card.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

import rx.functions.Action1;

 class HomeTopSubscribeView$6 implements Action1<Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzky");
    }

    HomeTopSubscribeView$6(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public void call(Boolean aBoolean) {
        parent.noPreBike();
        CommonDialog.show(parent.getContext(), CommonDialog.paramsBuilder(parent.getContext())
                .setTitle(R.string.error_code_title)
                .setMessage(R.string.dialog_message_subscribe_timeout)
                .setOkButton(R.string.error_code_ok, new HomeTopSubscribeView$6$1(this))
                .build());
    }
}
