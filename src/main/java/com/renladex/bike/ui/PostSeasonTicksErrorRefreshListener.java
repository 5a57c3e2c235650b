/*
 * Refresh-button listener for the purchase error dialog. Each tap forwards to
 * PostSeasonTicksErrorAction.refreshActivity with the stored error action, which reloads the user
 * info on its activity.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class PostSeasonTicksErrorRefreshListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("NTAz");
    }

    private final PostSeasonTicksErrorAction errorAction;

    private PostSeasonTicksErrorRefreshListener(PostSeasonTicksErrorAction errorAction) {
        this.errorAction = errorAction;
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static View.OnClickListener lambdaFactory$(PostSeasonTicksErrorAction errorAction) {
        return new PostSeasonTicksErrorRefreshListener(errorAction);
    }

    @Override
    public void onClick(View v) {
        PostSeasonTicksErrorAction.refreshActivity(errorAction, v);
    }
}
