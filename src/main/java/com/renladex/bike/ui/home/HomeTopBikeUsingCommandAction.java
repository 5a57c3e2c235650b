/*
 * Handles a successful lock command. It restores the status text saved before the request, then
 * opens the ride-finish screen for a single ride or shows a toast for any other order.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Action1;

class HomeTopBikeUsingCommandAction implements Action1<BikeCommandResponse> {
    final HomeTopBikeUsing homeTopBikeUsing;
    final CharSequence normalText;

    static {
        ELibrary.getLibrary().i1("NzU1");
    }

    HomeTopBikeUsingCommandAction(HomeTopBikeUsing homeTopBikeUsing, CharSequence normalText) {
        this.homeTopBikeUsing = homeTopBikeUsing;
        this.normalText = normalText;
    }

    @Override
    public void call(BikeCommandResponse bikeCommandResponse) {
        homeTopBikeUsing.tvBikeStatus.setText(normalText);
        // Reads the owner's order as it is when the response arrives, not the order captured when
        // the lock was sent.
        Order.Item order = homeTopBikeUsing.order;
        if (BikeManager.orderIsSingleBike(order)) {
            BikeFinishActivity.launchForm(homeTopBikeUsing.getContext(), String.valueOf(order.id), order.rewardingRidingId);
        } else {
            ToastUtil.showToast(R.string.toast_lock_bluetooth_bike_success_not_single);
        }
    }
}
