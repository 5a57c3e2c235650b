/*
 * Base activity that can lay a full-screen loading overlay over its content and, while the overlay
 * shows, block touches and the Back and Home keys. The overlay view is inflated once in onCreate
 * and counts as shown exactly when it has a parent. So showLoadingDialog, dismisLoading,
 * dispatchTouchEvent and onKeyDown all read the same state through loadingIsShow. The class also
 * adds full-screen fragments over the content area and can clear the fragment back stack.
 */
package com.bratarel.loginlib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.edog.ELibrary;
import com.renladex.bike.R;

public class BaseActivity extends FragmentActivity {
    protected View loadingView;
    protected ImageView progressView;

    private View[] acceptEventView; //多个可点击的view
    /**
     * Neither dismisLoading nor the one-argument showLoadingDialog resets this, so the last value
     * passed to the three-argument overload stays in force.
     */
    private boolean shieldPhysicalKey = true; //是否屏蔽物理按键(返回／HOME键)


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so it can be attached to and removed from the root content
        // layout on demand.
        loadingView = getLayoutInflater().inflate(R.layout.llloginsdk_loading_view, null);
        progressView = (ImageView) loadingView.findViewById(R.id.llloginsdk_loading_progress);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing if the overlay is already attached, since a view can have only one parent; the
     * rotation restarts only on a fresh show.
     */
    public void showLoadingDialog(Context context) {
        if (!loadingIsShow()) {
            getBaseRootView().addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progressView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.llloginsdk_rotate));
        }
    }

    /**
     * The accepted views and key setting are stored even when the overlay was already showing,
     * replacing the earlier ones.
     */
    public void showLoadingDialog(Context context, boolean shieldPhysicalKey, View... acceptEventViews) {
        showLoadingDialog(context);
        this.acceptEventView = acceptEventViews;
        this.shieldPhysicalKey = shieldPhysicalKey;
    }

    /**
     * Clears the accepted views even when nothing was shown. Removing the overlay from its parent
     * is what makes loadingIsShow false.
     */
    public void dismisLoading() {
        if (loadingIsShow()) {
            progressView.clearAnimation();
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        acceptEventView = null;
    }

    public FrameLayout getBaseRootView() {
        return (FrameLayout) findViewById(android.R.id.content);
    }

    /**
     * The fragment is added on top of the existing content rather than replacing it. Its
     * back-stack entry is named with the tag, so Back removes it.
     */
    protected void showFullscreenFragment(Fragment newFragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, newFragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * A null name with the inclusive flag pops every back-stack entry at once, and does so
     * synchronously.
     */
    protected void clearFragmentBackStack() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (loadingIsShow()) {
            // while loading, only the views named to showLoadingDialog take touches
            if (acceptEventView != null) {
                for (View view : acceptEventView) {
                    if (isTouchPointInView(view, (int) ev.getRawX(), (int) ev.getRawY())) {
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }
            // Consumed without dispatch, so touches outside the accepted views never reach the
            // screen beneath the overlay.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so the default Back handling does not run while
        // the overlay blocks keys.
        if (loadingIsShow() && shieldPhysicalKey
                && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares raw screen coordinates against the view's on-screen box, inclusive on all edges.
     * For example, a view at (100, 200) that is 50 wide and 40 high accepts x from 100 to 150 and
     * y from 200 to 240. A null view never matches.
     */
    private boolean isTouchPointInView(View v, int x, int y) {
        if (v == null) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + v.getWidth()
                && y >= location[1] && y <= location[1] + v.getHeight();
    }

    public Context getContext() {
        return this;
    }

    private boolean loadingIsShow() {
        return loadingView != null && loadingView.getParent() != null;
    }

    static {
        ELibrary.getLibrary().i1("OTA=");
    }
}
