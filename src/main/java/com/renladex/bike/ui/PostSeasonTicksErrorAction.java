/*
 * Failure callback of the season ticket purchase post. It shows an error dialog with the
 * throwable's message. Its retry button goes back through the ConfirmClickListener to the recharge
 * screen, and its refresh button asks the activity to reload the user info. Both helper listeners
 * reach the activity only through the confirmListener that this object holds, so that one field
 * ties the dialog to the screen.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.edog.ELibrary;

import rx.functions.Action1;

class PostSeasonTicksErrorAction implements Action1<Throwable> {

    static {
        ELibrary.getLibrary().i1("NTA1");
    }

    final ConfirmClickListener confirmListener;

    PostSeasonTicksErrorAction(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void call(Throwable throwable) {
        MaterialDialog dialog = new MaterialDialog.Builder(confirmListener.activity)
                .autoDismiss(true)
                .title("出错啦")
                .content(throwable.getMessage())
                .positiveText("重试")
                .negativeText("刷新")
                .build();
        PostSeasonTicksErrorRetryListener retryListener = new PostSeasonTicksErrorRetryListener(this);
        // The buttons' own listener, which closes the dialog, is replaced, so each closes it first.
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> { dialog.dismiss(); retryListener.onClick(v); });
        View.OnClickListener refreshListener = PostSeasonTicksErrorRefreshListener.lambdaFactory$(this);
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> { dialog.dismiss(); refreshListener.onClick(v); });
        dialog.show();
    }

    /**
     * Target of the refresh listener. The view argument is passed in, but only the activity's
     * refresh() runs, which asks the server for the user info again.
     */
    static void refreshActivity(PostSeasonTicksErrorAction errorAction, View v) {
        errorAction.confirmListener.activity.refresh();
    }
}
