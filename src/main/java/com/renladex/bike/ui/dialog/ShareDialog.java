/*
 * Shows a full-width sharing dialog pinned to the bottom of the screen, with two buttons, and
 * forwards each button's click to a listener the caller supplies. The static show method builds
 * the dialog, stores both listeners in fields and shows it. onCreateView inflates the layout and
 * lets ButterKnife wire the two click methods, while onStart and onResume size and place the
 * window. Each click runs its listener, if one is set, and then dismisses the dialog.
 */
package com.renladex.bike.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class ShareDialog extends DialogFragment {

    private View.OnClickListener weChatSessionClickLister;

    private View.OnClickListener weChatTimeLineClickListener;

    static {
        ELibrary.getLibrary().i1("NzAx");
    }

    /**
     * Both listeners are set before show, so they are in place before any click can reach the
     * click methods. The fragment tag is the class's simple name.
     */
    public static ShareDialog show(FragmentManager fragmentManager,
                                   View.OnClickListener weChatSessionClickLister,
                                   View.OnClickListener weChatTimeLineClickListener) {
        ShareDialog dialog = new ShareDialog();
        dialog.setWeChatSessionClickLister(weChatSessionClickLister);
        dialog.setWeChatTimeLineClickListener(weChatTimeLineClickListener);
        dialog.show(fragmentManager, ShareDialog.class.getSimpleName());
        return dialog;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; STYLE_NO_TITLE removes its title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // Binding here is what routes clicks on the wechat and wechatmoments views of this layout
        // to the @OnClick methods below.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onStart() {
        super.onStart();
        setDialogSizeAndPosition();
    }

    /**
     * Applied again on resume, so size and placement are set anew each time the dialog comes back
     * to the front.
     */
    @Override public void onResume() {
        super.onResume();
        setDialogSizeAndPosition();
    }

    /**
     * getDialog() is null when the fragment is not shown as a dialog, and then nothing is changed.
     * The transparent background lets the layout's own shape show, and MATCH_PARENT width with
     * WRAP_CONTENT height and BOTTOM gravity stretch the dialog across the foot of the screen.
     */
    private void setDialogSizeAndPosition() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setWeChatSessionClickLister(View.OnClickListener weChatSessionClickLister) {
        this.weChatSessionClickLister = weChatSessionClickLister;
    }

    public void setWeChatTimeLineClickListener(View.OnClickListener weChatTimeLineClickListener) {
        this.weChatTimeLineClickListener = weChatTimeLineClickListener;
    }

    @OnClick(R.id.wechat) public void onClickweChatSession(View view) {
        // A null listener is skipped, so a dialog shown without listeners still closes on click.
        // dismiss runs after the listener has returned.
        if (weChatSessionClickLister != null) {
            weChatSessionClickLister.onClick(view);
        }
        dismiss();
    }

    @OnClick(R.id.wechatmoments) public void onClickweChatTimeLine(View view) {
        if (weChatTimeLineClickListener != null) {
            weChatTimeLineClickListener.onClick(view);
        }
        dismiss();
    }


}
