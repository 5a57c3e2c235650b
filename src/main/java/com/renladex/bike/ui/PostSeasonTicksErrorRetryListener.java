/*
 * Retry-button listener for the purchase error dialog. A tap reruns the confirm listener's click,
 * which opens the recharge screen again for the same activity.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class PostSeasonTicksErrorRetryListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("NTA0");
    }

    final PostSeasonTicksErrorAction errorAction;

    PostSeasonTicksErrorRetryListener(PostSeasonTicksErrorAction errorAction) {
        this.errorAction = errorAction;
    }

    @Override
    public void onClick(View v) {
        errorAction.confirmListener.onClick(v);
    }
}
