/*
 * Shortcuts that build CommonDialog params with a message and one or two buttons, then show the
 * dialog at once. They return it so the caller can dismiss it.
 */
package com.bratarel.loginlib.util;

import android.content.Context;
import android.view.View;

import com.bratarel.loginlib.ui.dialog.CommonDialog;

public class DialogUtil {

    /**
     * The cancel button gets no listener and the dialog is always cancelable, so only the OK
     * button runs caller code.
     */
    public static CommonDialog showDialogOkCancel(Context context, CharSequence message, CharSequence cancelText,
                                                  CharSequence okText, View.OnClickListener onOkClickListener) {
        return CommonDialog.show(context, CommonDialog.paramsBuilder(context)
                .setMessage(message)
                .setCancelButton(cancelText, null)
                .setOkButton(okText, onOkClickListener)
                .setCancelable(true)
                .build());
    }

    /**
     * Single-button variant where the caller decides whether the dialog can be cancelled.
     */
    public static CommonDialog showDialogOk(Context context, CharSequence message, CharSequence okText,
                                            boolean cancelable, View.OnClickListener onOkClickListener) {
        return CommonDialog.show(context, CommonDialog.paramsBuilder(context)
                .setMessage(message)
                .setOkButton(okText, onOkClickListener)
                .setCancelable(cancelable)
                .build());
    }
}
