/*
 * A dialog whose texts, image, buttons and listeners all come from a Params object built with
 * Params.Builder. The factories store the Params before the dialog shows, and onCreate, which runs
 * when the dialog is first shown, binds the views and applies every value. Taps are routed in
 * onClick: phone and image keep the dialog open, while close, cancel and OK dismiss it first.
 * getObservable offers the same dialog as a stream of button clicks.
 */
package com.renladex.bike.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.bike.R;
import com.bratarel.loginlib.rx.RxDialogButton;

import rx.Observable;

/**
 * Dialog shown when a bike is locked outside a station or outside the ride area: the fine, the
 * service phone, the portage to pay, and two buttons, configured by Params as in CommonDialog.
 */
public class NoStationDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-private so that NoStationDialog$1 can subscribe to clicks on close, cancel, OK and
     * phone.
     */
    TextView title;
    TextView message;
    TextView callService;
    TextView phone;
    ImageView image;
    TextView portageTitle;
    TextView portageWarning;
    TextView portage;
    TextView cancel;
    TextView ok;
    View close;

    private Params mParams;

    /**
     * Params must be set before the first show, since onCreate reads every field of it.
     */
    public static NoStationDialog newInstance(Context context, Params params) {
        NoStationDialog dialog = new NoStationDialog(context);
        dialog.mParams = params;
        return dialog;
    }

    /**
     * Builds and shows in one step; the caller can still dismiss the returned dialog.
     */
    public static NoStationDialog show(Context context, Params params) {
        NoStationDialog dialog = newInstance(context, params);
        dialog.show();
        return dialog;
    }

    public static Params.Builder paramsBuilder(Context context) {
        return new Params.Builder(context);
    }

    public NoStationDialog(Context context) {
        super(context, R.style.LLLoginSDK_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_station);
        title = (TextView) findViewById(R.id.tvTitle);
        close = findViewById(R.id.tvClose);
        message = (TextView) findViewById(R.id.tvMessage);
        callService = (TextView) findViewById(R.id.tvCallService);
        phone = (TextView) findViewById(R.id.tvPhone);
        image = (ImageView) findViewById(R.id.ivImage);
        portageTitle = (TextView) findViewById(R.id.tvPortageTitle);
        portageWarning = (TextView) findViewById(R.id.tvPortageWarning);
        portage = (TextView) findViewById(R.id.tvPortage);
        cancel = (TextView) findViewById(R.id.tvCancel);
        ok = (TextView) findViewById(R.id.tvOk);

        // The dialog itself handles every tap and looks up the caller's listener in onClick.
        for (View view : new View[]{close, phone, image, cancel, ok}) {
            view.setOnClickListener(this);
        }

        setCancelable(mParams.cancelable);
        // INVISIBLE rather than GONE keeps the close button's space in the layout when it is
        // hidden.
        close.setVisibility(mParams.showClose ? View.VISIBLE : View.INVISIBLE);
        title.setText(mParams.title);
        title.setCompoundDrawablesWithIntrinsicBounds(mParams.titleLeftDrawable, 0, 0, 0);
        message.setText(mParams.message);
        callService.setText(mParams.callService);
        phone.setText(mParams.phoneNumber);
        // No phone number hides the phone row; the call-service text stays.
        phone.setVisibility(TextUtils.isEmpty(mParams.phoneNumber) ? View.GONE : View.VISIBLE);
        image.setImageResource(mParams.imageId);
        // An image id of 0, the default when setImageId was not called, hides the image.
        image.setVisibility(mParams.imageId == 0 ? View.GONE : View.VISIBLE);
        portageTitle.setText(mParams.portageTitle);
        portageWarning.setText(mParams.portageWarning);
        // Currency and portage start as empty strings, so an unset pair shows nothing; set to "$"
        // and "5", it reads "$5".
        portage.setText(mParams.currency + mParams.portage);
        cancel.setText(mParams.cancelText);
        // Without setCancelButton the cancel text stays null and the button is removed.
        cancel.setVisibility(TextUtils.isEmpty(mParams.cancelText) ? View.GONE : View.VISIBLE);
        ok.setText(mParams.okText);
    }

    @Override
    public void onClick(View v) {
        // Phone and image taps leave the dialog open and pass on to their listener, if one was
        // given.
        View.OnClickListener listener = null;
        if (v == phone) {
            listener = mParams.onPhoneClickListener;
        } else if (v == image) {
            listener = mParams.onImageClickListener;
        } else {
            // close, cancel and OK end the dialog before the caller's listener runs
            dismiss();
            // Close has no listener of its own, so it only dismisses.
            listener = v == cancel ? mParams.onCancelClickListener : v == ok ? mParams.onOkClickListener : null;
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Every subscription shows the dialog and emits the buttons clicked, as CommonDialog's does.
     */
    public Observable<RxDialogButton> getObservable() {
        // Each subscriber gets a new NoStationDialog$1, so subscribing again runs show and the
        // click wiring again.
        return Observable.create(new NoStationDialog$1(this));
    }

    /**
     * Plain holder read only by the dialog; its fields are private and set only through Builder.
     */
    public static class Params {
        private CharSequence title;
        private int titleLeftDrawable;
        private CharSequence message;
        private CharSequence callService;
        private String phoneNumber;
        private int imageId;
        private String portageTitle;
        private String portageWarning;
        private String currency = "";
        private String portage = "";
        private CharSequence cancelText;
        private CharSequence okText;
        /**
         * Both flags default to false, so an unchanged builder makes a dialog that the back key
         * cannot cancel and that hides close.
         */
        private boolean cancelable;
        private boolean showClose;

        private View.OnClickListener onPhoneClickListener;
        private View.OnClickListener onImageClickListener;
        private View.OnClickListener onCancelClickListener;
        private View.OnClickListener onOkClickListener;

        public static class Builder {
            private Params mParams;
            private Context mContext;

            /**
             * The context turns string resource ids into text when each setter is called.
             */
            public Builder(Context context) {
                mContext = context;
                mParams = new Params();
            }

            public Builder setCancelable(boolean cancelable) {
                mParams.cancelable = cancelable;
                return this;
            }

            public Builder setShowClose(boolean showClose) {
                mParams.showClose = showClose;
                return this;
            }

            public Builder setTitle(@StringRes int titleId) {
                mParams.title = mContext.getText(titleId);
                return this;
            }

            public Builder setTitleLeftDrawable(@DrawableRes int drawableId) {
                mParams.titleLeftDrawable = drawableId;
                return this;
            }

            public Builder setMessage(CharSequence message) {
                mParams.message = message;
                return this;
            }

            public Builder setCallService(@StringRes int textId) {
                mParams.callService = mContext.getText(textId);
                return this;
            }

            /**
             * The number and its listener are set together; an empty number hides the row, so its
             * listener can't be reached.
             */
            public Builder setPhoneNumber(String phoneNumber, View.OnClickListener listener) {
                mParams.phoneNumber = phoneNumber;
                mParams.onPhoneClickListener = listener;
                return this;
            }

            public Builder setImageId(@DrawableRes int imageId, View.OnClickListener listener) {
                mParams.imageId = imageId;
                mParams.onImageClickListener = listener;
                return this;
            }

            public Builder setPortageTitle(String portageTitle) {
                mParams.portageTitle = portageTitle;
                return this;
            }

            public Builder setPortageWarning(String portageWarning) {
                mParams.portageWarning = portageWarning;
                return this;
            }

            /**
             * Both parts are joined with no space when shown.
             */
            public Builder setPortage(String currency, String portage) {
                mParams.currency = currency;
                mParams.portage = portage;
                return this;
            }

            public Builder setCancelButton(@StringRes int textId, View.OnClickListener listener) {
                mParams.cancelText = mContext.getText(textId);
                mParams.onCancelClickListener = listener;
                return this;
            }

            public Builder setOkButton(@StringRes int textId, View.OnClickListener listener) {
                mParams.okText = mContext.getText(textId);
                mParams.onOkClickListener = listener;
                return this;
            }

            /**
             * Returns the builder's own Params, not a copy, so setters called after build still
             * change it.
             */
            public Params build() {
                return mParams;
            }
        }
    }
}
