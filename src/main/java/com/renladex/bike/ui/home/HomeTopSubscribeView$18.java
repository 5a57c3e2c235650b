/*
 * Success handler of subscribe: it hands the returned order to BikeManager for the parent's bike,
 * then redraws the card from that state, and shows a toast with the outcome only when a user click
 * started the request.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Action1;

class HomeTopSubscribeView$18 implements Action1<PutAndPostOrderResponse> {
    final HomeTopSubscribeView parent;
    final boolean fromUser;

    static {
        ELibrary.getLibrary().i1("Nzgz");
    }

    HomeTopSubscribeView$18(HomeTopSubscribeView parent, boolean fromUser) {
        this.parent = parent;
        this.fromUser = fromUser;
    }

    @Override
    public void call(PutAndPostOrderResponse response) {
        BikeManager.getInstance().refresh(response.data, parent.bike);
        parent.refresh();
        if (fromUser) {
            // A returned Pending status means a reservation was made; any other status is reported
            // as a cancellation.
            ToastUtil.showToast(OrderStatus.Pending == response.data.status ? R.string.toast_subscribe_success
                    : R.string.toast_subscribe_cancelled);
        }
    }
}
