/*
 * Builds a one-button message dialog: the Builder collects the message and the OK handler in a
 * CommonDialog params builder, and build() turns them into a fresh AlertDialog.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.bratarel.loginlib.ui.dialog.CommonDialog;

/**
 * A message with one OK button, built like Material Dialogs' builder on top of CommonDialog.
 */
public class AlertDialog extends CommonDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private final CommonDialog.Params.Builder mParams;

        public Builder(Context context) {
            mContext = context;
            // The OK button is set up front with no listener, so a dialog built without onPositive
            // still shows OK; onPositive later replaces it with the same label.
            mParams = CommonDialog.paramsBuilder(context).setOkButton(R.string.llloginsdk_ok, null);
        }

        public Builder content(CharSequence content) {
            mParams.setMessage(content);
            return this;
        }

        public Builder onPositive(View.OnClickListener listener) {
            mParams.setOkButton(R.string.llloginsdk_ok, listener);
            return this;
        }

        public AlertDialog build() {
            AlertDialog dialog = new AlertDialog(mContext);
            dialog.setParams(mParams.build());
            return dialog;
        }
    }
}
