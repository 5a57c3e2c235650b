/*
 * Handles a successful request to complete a daily order. It closes any open finish dialogs, then
 * shows a toast only when the returned order status is Completed; a response without data shows
 * nothing.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Action1;

class HomeTopBikeUsingOrderAction implements Action1<PutAndPostOrderResponse> {
    final HomeTopBikeUsing homeTopBikeUsing;

    static {
        ELibrary.getLibrary().i1("NzUw");
    }

    HomeTopBikeUsingOrderAction(HomeTopBikeUsing homeTopBikeUsing) {
        this.homeTopBikeUsing = homeTopBikeUsing;
    }

    @Override
    public void call(PutAndPostOrderResponse response) {
        homeTopBikeUsing.dimissGuideFragment();
        if (response.data != null && OrderStatus.Completed == response.data.status) {
            ToastUtil.showToast(R.string.toast_package_finished);
        }
    }
}
