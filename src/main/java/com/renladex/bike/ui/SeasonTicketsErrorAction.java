/*
 * Failure callback for loading the season ticket list. After the base ErrorCodeAction handles the
 * throwable, it shows an error dialog with fixed text. The retry button reloads the user info
 * through the activity, and the cancel button closes the activity.
 */
package com.renladex.bike.ui;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renladex.bike.R;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

class SeasonTicketsErrorAction extends ErrorCodeAction {

    static {
        ELibrary.getLibrary().i1("NTAx");
    }

    final SeasonTicketActivity activity;

    /**
     * The activity and the context for the base class are separate arguments; the season ticket
     * screen passes itself for both.
     */
    SeasonTicketsErrorAction(SeasonTicketActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void call(Throwable e) {
        // The base handling runs before the dialog is built, so its effects come first on every
        // failure.
        super.call(e);
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .autoDismiss(true)
                .title("出错啦")
                .content("额...本次网络有点不给力，试试再次获取套餐信息吧")
                .positiveText("重试")
                .negativeText("取消")
                .btnSelector(R.drawable.text_gray_shape, DialogAction.POSITIVE)
                .btnSelector(R.drawable.text_gray_shape, DialogAction.NEGATIVE)
                .build();
        SeasonTicketsErrorRetryListener retryListener = new SeasonTicketsErrorRetryListener(this);
        // The buttons' own listener, which closes the dialog, is replaced, so each closes it first.
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> { dialog.dismiss(); retryListener.onClick(v); });
        SeasonTicketsErrorCancelListener cancelListener = new SeasonTicketsErrorCancelListener(this);
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> { dialog.dismiss(); cancelListener.onClick(v); });
        dialog.show();
    }
}
