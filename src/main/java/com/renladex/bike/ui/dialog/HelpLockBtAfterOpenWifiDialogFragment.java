/*
 * Extends the image-and-button help dialog with an EventBus subscription. It registers in onCreate
 * and unregisters in onDestroyView, and each WifiStateChangedEvent received in between sets the
 * button's enabled state through enableButton. Construction mirrors the parent and stores the same
 * argument keys, so the parent's onCreate reads them unchanged.
 */
package com.renladex.bike.ui.dialog;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.event.WifiStateChangedEvent;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

/**
 * A help dialog whose button is enabled only while Wi-Fi is on, driven by WifiStateChangedEvent.
 */
public class HelpLockBtAfterOpenWifiDialogFragment extends HelpDialogFragment {

    /**
     * Looked up by the same bt id as the parent's private button, so both fields refer to one
     * view.
     */
    private TextView mButton;

    static {
        ELibrary.getLibrary().i1("Njgy");
    }

    public static HelpLockBtAfterOpenWifiDialogFragment showDialog(@NonNull FragmentManager fragmentManager, @DrawableRes int imageRes, String buttonText,
                                                                   View.OnClickListener l) {
        HelpLockBtAfterOpenWifiDialogFragment dialog = newInstance(imageRes, buttonText);
        dialog.setOnButtonClickListener(l);
        // Uses the parent's class name as the tag, so this dialog and a plain HelpDialogFragment
        // share one tag.
        dialog.show(fragmentManager, HelpDialogFragment.class.getSimpleName());
        return dialog;
    }

    public static HelpLockBtAfterOpenWifiDialogFragment newInstance(@DrawableRes int imageRes, String buttonText) {
        HelpLockBtAfterOpenWifiDialogFragment helpDialogFragment = new HelpLockBtAfterOpenWifiDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_IMAGE_RESOURCE, imageRes);
        bundle.putString(INTENT_KEY_BUTTON_TEXT, buttonText);
        helpDialogFragment.setArguments(bundle);
        return helpDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the arguments are already unpacked when events start
        // to arrive.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            mButton = (TextView) view.findViewById(R.id.bt);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEvent on the posting thread, and enableButton touches a view, so these
     * events must be posted on the main thread. enableButton also needs the view to exist.
     */
    public void onEvent(WifiStateChangedEvent event) {
        enableButton(event.isWifiEnable);
    }
}
