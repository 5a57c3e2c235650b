/*
 * Last filter of the button chain, deciding what a click may do. A reserve request passes on only
 * when there is no current billing rule or the rule is single-bike; a day-rent rule opens the
 * confirm screen instead and stops the chain. A cancel request never passes: it shows a confirm
 * dialog whose OK button calls subscribe with Cancelled.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.R;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.BikeConfirmActivity;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

import rx.functions.Func1;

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
        // Any status other than Cancelled is a reserve request here, because the previous map
        // yields only Pending or Cancelled.
        if (OrderStatus.Cancelled != status) {
            RentalBillingRules.Item rule = BikeManager.getInstance().getCurRentalBillingRules(parent.bike);
            if (rule != null && !BikeManager.getInstance().isSingleBike(rule.code)) {
                // A day rent is confirmed, and reserved, on its own screen, which tells the card; the
                // screen's price is the current rule's.
                BikeManager.getInstance().setCurRentalBillingRule(rule);
                BikeConfirmActivity.launchFormForResult(parent.activity, parent.bike.code, rule.code, 0);
                return false;
            }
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
