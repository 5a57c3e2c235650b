/*
 * Builds a titled message dialog with up to three text buttons and a close icon, configured by a
 * Params object that a nested Builder fills in. Params must be attached before the first show(),
 * because onCreate reads them once when it inflates the layout and sets text, visibility and
 * cancelability. Clicks normally go to onClick, which dismisses the dialog and then runs the
 * matching listener from Params. getObservable offers a second route: subscribing shows the
 * dialog, replaces the close, ok and cancel click handlers with ones that emit an RxDialogButton,
 * and completes the stream when the dialog is cancelled or dismissed.
 */
package com.bratarel.loginlib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.R;
import com.bratarel.loginlib.rx.RxDialogButton;
import com.bratarel.loginlib.util.ViewUtil;

import rx.Observable;

public class CommonDialog extends Dialog implements View.OnClickListener{
    private TextView title;
    private TextView message;
    private TextView cancel;
    private TextView ok;
    private TextView other;
    private View close;
    private View buttonSeparator;
    private ViewGroup titleContainer;

    /**
     * Null until setParams is called; onCreate then leaves the layout's default texts and
     * visibility in place.
     */
    private Params mParams;

    /**
     * Runs once for each subscription. show() comes first because it triggers onCreate on the
     * first call, and the button views stay null until then. The handlers set here replace onClick
     * for close, ok and cancel, so those clicks only emit and no longer dismiss; the subscriber
     * decides when to close the dialog. The other button keeps its onClick handler.
     */
    private Observable.OnSubscribe<RxDialogButton> onSubscribe = subscriber -> {
        show();
        setOnCancelListener(dialogInterface -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        });
        setOnDismissListener(dialogInterface -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscriber.onNext(RxDialogButton.CLOSE);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscriber.onNext(RxDialogButton.OK);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscriber.onNext(RxDialogButton.CANCEL);
            }
        });
    };

    /**
     * Params are set before any show(), so onCreate sees them on its first run.
     */
    public static CommonDialog newInstance(Context context, Params params) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setParams(params);
        return dialog;
    }

    public static CommonDialog show(Context context, Params params) {
        CommonDialog dialog = newInstance(context, params);
        dialog.show();
        return dialog;
    }

    public static Params.Builder paramsBuilder (Context context) {
        return new Params.Builder(context);
    }

    public CommonDialog(Context context) {
        this(context, R.style.LLLoginSDK_dialog);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.llloginsdk_dialog_ok_cancel);
        titleContainer = (ViewGroup) findViewById(R.id.title_container);
        title = (TextView) titleContainer.findViewById(cheekiat.slideview.R.id.title);
        close = titleContainer.findViewById(R.id.close);
        message = (TextView) findViewById(R.id.content);
        cancel = (TextView) findViewById(R.id.llloginsdk_cancel);
        ok = (TextView) findViewById(R.id.llloginsdk_ok);
        other = (TextView) findViewById(R.id.llloginsdk_other);
        buttonSeparator = findViewById(R.id.line2);

        close.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        other.setOnClickListener(this);

        // Cancelable comes from Params, so it defaults to false when the builder never set it:
        // back and outside taps then do not close the dialog.
        if (mParams != null) {
            setCancelable(mParams.cancelable);

            // INVISIBLE rather than GONE keeps the close icon's space, so the title layout does
            // not shift.
            close.setVisibility(mParams.showClose ? View.VISIBLE : View.INVISIBLE);
            ViewUtil.setVisibility(TextUtils.isEmpty(mParams.title) ? View.GONE : View.VISIBLE, titleContainer);
            // The separator hides together with cancel, so an ok-only dialog shows no divider.
            ViewUtil.setVisibility(TextUtils.isEmpty(mParams.cancelText) ? View.GONE : View.VISIBLE, cancel, buttonSeparator);

            title.setText(mParams.title);
            message.setText(mParams.message);
            cancel.setText(mParams.cancelText);
            ok.setText(mParams.okText);
            ViewUtil.setVisibility(TextUtils.isEmpty(mParams.otherText) ? View.GONE : View.VISIBLE, other);
            other.setText(mParams.otherText);
            // Zero, the unset default, leaves line count unlimited; with 3, a fourth line of text
            // is cut off and the third ends in an ellipsis.
            if (mParams.maxMessageLines > 0) {
                message.setMaxLines(mParams.maxMessageLines);
                message.setEllipsize(TextUtils.TruncateAt.END);
            }

        }
    }

    /**
     * Each button dismisses before its listener runs, so a listener may open another dialog
     * without this one still showing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.llloginsdk_cancel) {
            dismiss();
            if (mParams != null && mParams.onCancelClickListener != null) {
                mParams.onCancelClickListener.onClick(v);
            }
        } else if (id == R.id.llloginsdk_ok) {
            dismiss();
            if (mParams != null && mParams.onOkClickListener != null) {
                mParams.onOkClickListener.onClick(v);
            }
        } else if (id == R.id.llloginsdk_other) {
            dismiss();
            mParams.onOtherClickListener.onClick(v);
        }
    }

    /**
     * Only affects views if called before the first show(), since onCreate runs a single time.
     */
    public void setParams(Params params) {
        mParams = params;
    }

    /**
     * Each subscription runs onSubscribe again, showing the dialog and installing fresh emitting
     * handlers.
     */
    public Observable<RxDialogButton> getObservable() {
        return Observable.create(onSubscribe);
    }

    /**
     * Plain holder of what onCreate reads; unset text fields stay null, which hides the title,
     * cancel and other views.
     */
    public static class Params {

        // content
        private CharSequence title;
        private CharSequence message;

        private boolean showClose;

        private CharSequence cancelText;
        private CharSequence okText;
        private CharSequence otherText;
        private boolean cancelable;

        private int maxMessageLines;

        private View.OnClickListener onCancelClickListener;
        private View.OnClickListener onOkClickListener;
        private View.OnClickListener onOtherClickListener;


        /**
         * Writes directly into one Params instance, so build() returns that same object and later
         * setter calls still change it.
         */
        public static class Builder {
            private Params mParams;
            private Context mContext;

            public Builder (Context context) {
                mContext = context;
                mParams = new Params();
            }

            public Builder setCancelable(boolean cancelable) {
                mParams.cancelable = cancelable;
                return this;
            }

            public Builder setShowClose(boolean showClose) {
                this.mParams.showClose = showClose;
                return this;
            }

            /**
             * Resource texts are resolved at once through the builder's Context, not when the
             * dialog is shown.
             */
            public Builder setTitle(@StringRes int titleId) {
                this.mParams.title = mContext.getText(titleId);
                return this;
            }

            public Builder setTitle(CharSequence title) {
                this.mParams.title = title;
                return this;
            }

            public Builder setMessage(@StringRes int messageId) {
                this.mParams.message = mContext.getText(messageId);
                return this;
            }

            public Builder setMessage(CharSequence message) {
                this.mParams.message = message;
                return this;
            }

            /**
             * A null or empty text hides the cancel button; the listener may be null and is then
             * skipped.
             */
            public Builder setCancelButton(@StringRes int textId, View.OnClickListener listener) {
                this.mParams.cancelText = mContext.getText(textId);
                this.mParams.onCancelClickListener = listener;
                return this;
            }

            public Builder setCancelButton(CharSequence text, View.OnClickListener listener) {
                this.mParams.cancelText = text;
                this.mParams.onCancelClickListener = listener;
                return this;
            }

            public Builder setOkButton(@StringRes int textId, View.OnClickListener listener) {
                this.mParams.okText = mContext.getText(textId);
                this.mParams.onOkClickListener = listener;
                return this;
            }

            public Builder setOkButton(CharSequence text, View.OnClickListener listener) {
                this.mParams.okText = text;
                this.mParams.onOkClickListener = listener;
                return this;
            }

            /**
             * A third button, shown only when set; like the others, a click dismisses the dialog.
             */
            public Builder setOtherButton(@StringRes int textId, View.OnClickListener listener) {
                this.mParams.otherText = mContext.getText(textId);
                this.mParams.onOtherClickListener = listener;
                return this;
            }

            /**
             * Values of zero or below leave the message without a line limit.
             */
            public Builder setMaxMessageLines(int maxLines) {
                this.mParams.maxMessageLines = maxLines;
                return this;
            }

            public Params build() {
                return this.mParams;
            }
        }
    }


}
