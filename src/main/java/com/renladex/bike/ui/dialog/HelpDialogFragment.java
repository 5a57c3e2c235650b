/*
 * Shows a dialog fragment with one image and one button. newInstance or showDialog packs the image
 * resource and the button text into the arguments, and onCreate unpacks them. onCreateView fills
 * the views and wires the button so the dialog dismisses itself before the caller's click listener
 * runs. Optional listeners for dismissal and for layout of the button's view tree are held in
 * fields and called from the framework's callbacks.
 */
package com.renladex.bike.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HelpDialogFragment extends OnDismissDialogFragment {
    /**
     * Both keys are also used by subclasses that build their own arguments, so the parent's
     * onCreate can read them unchanged.
     */
    protected static final String INTENT_KEY_BUTTON_TEXT = "button_text";
    protected static final String INTENT_KEY_IMAGE_RESOURCE = "image_resource";

    private String buttonText;

    @DrawableRes
    int imageRes;

    private DialogInterface.OnDismissListener dismissListener;
    private View.OnClickListener onButtonClickListener;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    private TextView mButton;

    static {
        ELibrary.getLibrary().i1("Njgx");
    }

    /**
     * Gives HelpDialogFragment$1 access to the private button listener.
     */
    static View.OnClickListener buttonClickListenerOf(HelpDialogFragment fragment) {
        return fragment.onButtonClickListener;
    }

    /**
     * The listener is stored before show(), so it is in place when onCreateView wires the button.
     * The simple class name serves as the fragment tag.
     */
    public static HelpDialogFragment showDialog(@NonNull FragmentManager fragmentManager, @DrawableRes int imageRes, String buttonText,
                                                View.OnClickListener l) {
        HelpDialogFragment dialog = newInstance(imageRes, buttonText);
        dialog.setOnButtonClickListener(l);
        dialog.show(fragmentManager, HelpDialogFragment.class.getSimpleName());
        return dialog;
    }

    /**
     * The layout listener must be set before the view is created. onCreateView registers the
     * forwarder only when a listener is already present.
     */
    public static HelpDialogFragment showDialog(@NonNull FragmentManager fragmentManager, @DrawableRes int imageRes, String buttonText,
                                                View.OnClickListener l, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        HelpDialogFragment dialog = newInstance(imageRes, buttonText);
        dialog.setOnButtonClickListener(l);
        dialog.setOnGlobalLayoutListener(layoutListener);
        dialog.show(fragmentManager, HelpDialogFragment.class.getSimpleName());
        return dialog;
    }

    /**
     * Stores the button text as a string resource id, which onCreate resolves with getString.
     */
    public static HelpDialogFragment newInstance(@DrawableRes int imageRes, @StringRes int buttonTextRes) {
        HelpDialogFragment helpDialogFragment = new HelpDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_IMAGE_RESOURCE, imageRes);
        bundle.putInt(INTENT_KEY_BUTTON_TEXT, buttonTextRes);
        helpDialogFragment.setArguments(bundle);
        return helpDialogFragment;
    }

    public static HelpDialogFragment newInstance(@DrawableRes int imageRes, String buttonText) {
        HelpDialogFragment helpDialogFragment = new HelpDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_IMAGE_RESOURCE, imageRes);
        bundle.putString(INTENT_KEY_BUTTON_TEXT, buttonText);
        helpDialogFragment.setArguments(bundle);
        return helpDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing image key yields 0 from getInt.
        imageRes = getArguments().getInt(INTENT_KEY_IMAGE_RESOURCE);
        // The button text is stored either as a string or as a string resource id
        Object text = getArguments().get(INTENT_KEY_BUTTON_TEXT);
        buttonText = text instanceof Integer ? getString((Integer) text) : (String) text;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_help_dialog_fragment, container);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        mButton = (TextView) view.findViewById(R.id.bt);
        imageView.setImageResource(imageRes);
        mButton.setText(buttonText);

        // The button gets the internal dismissThenClickListener rather than the caller's, so
        // dismissal always comes before the caller's callback.
        mButton.setOnClickListener(dismissThenClickListener);
        if (null != onGlobalLayoutListener) {
            mButton.getViewTreeObserver().addOnGlobalLayoutListener(HelpDialogFragment$$Lambda$1.lambdaFactory$(this));
        }

        return view;
    }

    /**
     * Reads the field at each callback, so the call does nothing if the listener has since been
     * cleared.
     */
    static void notifyGlobalLayout(HelpDialogFragment fragment) {
        if (fragment.onGlobalLayoutListener != null) {
            fragment.onGlobalLayoutListener.onGlobalLayout();
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * mButton is assigned in onCreateView, so this works only once the view exists.
     */
    public void enableButton(boolean isEnable) {
        mButton.setEnabled(isEnable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnButtonClickListener(View.OnClickListener l) {
        this.onButtonClickListener = l;
    }

    public void setOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener l) {
        this.onGlobalLayoutListener = l;
    }

    /**
     * Created as a field initializer, so it exists before onCreateView attaches it. It reads
     * onButtonClickListener at click time, so a listener set after the view was built still
     * receives the click.
     */
    private final View.OnClickListener dismissThenClickListener = new View.OnClickListener() {
        static {
            ELibrary.getLibrary().i1("Njgw");
        }

        @Override
        public void onClick(View v) {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onClick(v);
            }
        }
    };
}
