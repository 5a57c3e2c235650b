package com.bratarel.loginlib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edog.ELibrary;

public class BaseFragment extends Fragment {

    public View rootView;
    /**
     * Set per instance from the runtime class, so it holds the subclass name, not BaseFragment.
     */
    private String className = getClass().getSimpleName();


    public View getRootView() {
        return null;
    }

    @Override
    public void onStop() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Returns -1 unless a subclass overrides it.
     */
    protected int layoutId() {
        return -1;
    }

    protected void afterViews() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    public void replaceFullscreenFragment(Fragment newFragment, String tag) {
    }

    public void pushFragmentToStack(Fragment newFragment, String tag, String backStackName) {
    }

    public void pushFragmentToStack(Fragment newFragment, String tag, String backStackName, int anim) {
    }

    public void showLoadingDialog(Context context) {
    }

    public void dismisLoading() {
    }

    protected <T extends View> T findViewById(int id) {
        return null;
    }

    static {
        // Runs once when this class is first initialized, separately from BaseActivity's
        // initializer.
        ELibrary.getLibrary().i1("Mjgy");
    }

}
