package com.renladex.bike.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.loginlib.rx.RxDialogButton;
import com.renladex.bike.R;

import rx.Observable;

/**
 * A dialog of a text over an image, with close, cancel and OK, whose clicks reach a subscriber as
 * CommonDialog's do; each click ends the dialog.
 */
public class TextImageDialog extends android.app.Dialog {
    TextView text;
    ImageView image;
    View close;
    TextView cancel;
    TextView ok;

    private CharSequence mText;
    private int mImageId;
    private CharSequence mCancelText;
    private CharSequence mOkText;

    /** No cancel button when cancelText is empty. */
    public static TextImageDialog newInstance(Context context, CharSequence text, @DrawableRes int imageId,
                                              CharSequence cancelText, CharSequence okText) {
        TextImageDialog dialog = new TextImageDialog(context);
        dialog.mText = text;
        dialog.mImageId = imageId;
        dialog.mCancelText = cancelText;
        dialog.mOkText = okText;
        return dialog;
    }

    public TextImageDialog(Context context) {
        super(context, R.style.LLLoginSDK_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_image);
        text = (TextView) findViewById(R.id.tvText);
        image = (ImageView) findViewById(R.id.ivImage);
        close = findViewById(R.id.tvClose);
        cancel = (TextView) findViewById(R.id.tvCancel);
        ok = (TextView) findViewById(R.id.tvOk);
        text.setText(mText);
        image.setImageResource(mImageId);
        image.setVisibility(mImageId == 0 ? View.GONE : View.VISIBLE);
        cancel.setText(mCancelText);
        cancel.setVisibility(TextUtils.isEmpty(mCancelText) ? View.GONE : View.VISIBLE);
        ok.setText(mOkText);
    }

    /**
     * Every subscription shows the dialog and emits the button clicked.
     */
    public Observable<RxDialogButton> getObservable() {
        return Observable.create(new TextImageDialog$1(this));
    }
}
