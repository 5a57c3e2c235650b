/*
 * Close-button listener for AdsHomePopDialog. A tap dismisses the dialog it was built with, and
 * the dialog's onStop then recycles its indicator.
 */
package com.renladex.bike.ui.ad;

import android.view.View;

import com.edog.ELibrary;

class AdsHomePopDialogClickListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("NTI0");
    }

    final AdsHomePopDialog dialog;

    AdsHomePopDialogClickListener(AdsHomePopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
