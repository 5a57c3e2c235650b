/*
 * Bike check in the button chain: with no bike on the card it shows a toast asking the user to
 * pick one first and yields false, which the next filter drops; otherwise the value passes on
 * unchanged.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ToastUtil;

import rx.functions.Func1;

class HomeTopSubscribeView$14 implements Func1<Boolean, Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzgw");
    }

    HomeTopSubscribeView$14(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(Boolean aBoolean) {
        if (parent.bike == null) {
            ToastUtil.showToast(R.string.toast_select_bike_first);
            return false;
        }
        return aBoolean;
    }
}
