/*
 * A modal loading dialog with the SDK's style and layout. Back presses don't cancel it, so the
 * caller must dismiss it. setText replaces the line shown in it.
 */
package com.bratarel.loginlib.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.TextView;

import com.renladex.bike.R;

/** A small modal dialog: a spinner and a line of text. */
public class LoadingDialogWithText extends Dialog {
    private final TextView textView;

    public LoadingDialogWithText(Context context) {
        super(context, R.style.LLLoginSDK_dialog);
        setContentView(R.layout.llloginsdk_dialog_loading_text);
        setCancelable(false);
        textView = (TextView) findViewById(R.id.llloginsdk_loading_text);
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }
}
