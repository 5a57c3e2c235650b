/*
 * Runs when the user picks the Wi-Fi option in the illegal-location dialog. If Wi-Fi is already
 * enabled, it shows a toast and sends the same unforced lock again. Otherwise it opens a help
 * dialog whose button retries the lock through the inner listener.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.ui.dialog.HelpLockBtAfterOpenWifiDialogFragment;
import com.renladex.bike.util.NetworkUtil;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.ToastUtil;

class HomeTopBikeUsingFailureActionFirstClickListener implements View.OnClickListener {
    final HomeTopBikeUsingFailureAction failureAction;

    static {
        ELibrary.getLibrary().i1("NzU3");
    }

    HomeTopBikeUsingFailureActionFirstClickListener(HomeTopBikeUsingFailureAction failureAction) {
        this.failureAction = failureAction;
    }

    @Override
    public void onClick(View v) {
        HomeTopBikeUsing owner = failureAction.homeTopBikeUsing;
        if (NetworkUtil.isWifiEnabled(v.getContext())) {
            ToastUtil.showToast(R.string.lock_bt_after_open_wifi);
            owner.requestLockBluetooth(failureAction.order, failureAction.bike, false);
        } else {
            // owner.activity is the MainActivity cast in initView, which supplies the fragment
            // manager for the help dialog.
            HelpLockBtAfterOpenWifiDialogFragment.showDialog(owner.activity.getSupportFragmentManager(),
                    R.drawable.dialog_help_lock_bt_after_open_wifi, owner.getString(R.string.wifi_already_enabled_lock_bt),
                    new HomeTopBikeUsingFailureActionFirstClickListenerInner(this));
        }
    }
}
