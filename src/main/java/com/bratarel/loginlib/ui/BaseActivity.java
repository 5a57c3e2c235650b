package com.bratarel.loginlib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.edog.ELibrary;

public class BaseActivity extends FragmentActivity {
    protected View loadingView;
    protected ImageView progressView;

    private View[] acceptEventView; //多个可点击的view
    /**
     * Stays true until the three-argument showLoadingDialog sets it. The one-argument overload
     * leaves the last value in place.
     */
    private boolean shieldPhysicalKey = true; //是否屏蔽物理按键(返回／HOME键)


    @Override
    protected void attachBaseContext(Context newBase) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
    }

    @Override
    protected void onPause() {
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onDestroy() {
    }

    public void showLoadingDialog(Context context) {
    }

    /**
     * Delegates first, then records the settings. Passing no views gives an empty array, not null.
     */
    public void showLoadingDialog(Context context, boolean shieldPhysicalKey, View... acceptEventViews) {
        showLoadingDialog(context);
        this.acceptEventView = acceptEventViews;
        this.shieldPhysicalKey = shieldPhysicalKey;
    }

    public void dismisLoading() {

    }

    public FrameLayout getBaseRootView() {
        return null;
    }

    protected void showFullscreenFragment(Fragment newFragment, String tag) {

    }

    protected void clearFragmentBackStack() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private boolean isTouchPointInView(View v, int x, int y) {
        return false;
    }

    /**
     * The activity itself serves as the Context.
     */
    public Context getContext() {
        return this;
    }

    private boolean loadingIsShow() {
        return false;
    }

    static {
        // Runs once when the class is first initialized, before any instance exists.
        ELibrary.getLibrary().i1("OTA=");
    }
}
