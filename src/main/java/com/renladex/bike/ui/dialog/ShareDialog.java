package com.renladex.bike.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.renladex.bike.R;
import com.edog.ELibrary;

/**
 * Dialog with two share targets, a WeChat session and the WeChat timeline. Each target is handled
 * by a click listener the caller supplies.
 */
public class ShareDialog extends DialogFragment {

    private View.OnClickListener weChatSessionClickLister;

    private View.OnClickListener weChatTimeLineClickListener;

    static {
        ELibrary.getLibrary().i1("NzAx");
    }

    public static ShareDialog show(FragmentManager fragmentManager,
                                   View.OnClickListener weChatSessionClickLister,
                                   View.OnClickListener weChatTimeLineClickListener) {
        return null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override public void onStart() {
    }

    @Override public void onResume() {
    }

    private void setDialogSizeAndPosition() {
    }

    public void setWeChatSessionClickLister(View.OnClickListener weChatSessionClickLister) {
    }

    public void setWeChatTimeLineClickListener(View.OnClickListener weChatTimeLineClickListener) {
    }

    /**
     * ShareDialog_ViewBinding registers this on R.id.wechat through a DebouncingOnClickListener,
     * not through the listener fields here.
     */
    @OnClick(R.id.wechat) public void onClickweChatSession(View view) {
    }

    /**
     * Registered on R.id.wechatmoments the same way as onClickweChatSession.
     */
    @OnClick(R.id.wechatmoments) public void onClickweChatTimeLine(View view) {
    }


}
