/*
 * Handles the daily view's finish button by showing a confirmation dialog. Its OK button ends the
 * order through cancelDailyBike with fromUser true and isForced false.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

class HomeTopBikeUsingClickListener implements View.OnClickListener {
    final HomeTopBikeUsing homeTopBikeUsing;

    static {
        ELibrary.getLibrary().i1("NzQ5");
    }

    HomeTopBikeUsingClickListener(HomeTopBikeUsing homeTopBikeUsing) {
        this.homeTopBikeUsing = homeTopBikeUsing;
    }

    @Override
    public void onClick(View v) {
        // Stored on the owner so dimissGuideFragment can close it and isShowCountDownDialog can
        // report it. A second click replaces the stored reference.
        homeTopBikeUsing.biekFinishDialog = CommonDialog.show(v.getContext(), CommonDialog.paramsBuilder(v.getContext())
                .setTitle(R.string.error_code_title)
                .setMessage(R.string.dialog_message_finish_package)
                .setCancelButton(R.string.error_code_cancel, null)
                .setOkButton(R.string.error_code_ok, view -> homeTopBikeUsing.cancelDailyBike(true, false))
                .build());
    }
}
