/*
 * Base fragment that inflates the layout a subclass names through layoutId and then calls
 * afterViews. It forwards loading-overlay and full-screen fragment calls to its host activity, and
 * pushes replacement fragments onto the back stack.
 */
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
    private String className = getClass().getSimpleName();


    public View getRootView() {
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // -1 is the default from layoutId and means no layout, so no view is created and
        // afterViews is not called. afterViews runs only after rootView is set, so subclasses can
        // look up views there.
        if (layoutId() != -1) {
            rootView = inflater.inflate(layoutId(), container, false);
            afterViews();
        }
        return rootView;
    }

    protected int layoutId() {
        return -1;
    }

    protected void afterViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike the loading methods below, this casts without checking, so the host must be a
     * BaseActivity.
     */
    public void replaceFullscreenFragment(Fragment newFragment, String tag) {
        ((BaseActivity) getActivity()).showFullscreenFragment(newFragment, tag);
    }

    public void pushFragmentToStack(Fragment newFragment, String tag, String backStackName) {
        // An animation id of 0 means the new fragment enters with no animation.
        pushFragmentToStack(newFragment, tag, backStackName, 0);
    }

    public void pushFragmentToStack(Fragment newFragment, String tag, String backStackName, int anim) {
        // the new fragment takes this one's place in its container; Back brings this one again
        getFragmentManager().beginTransaction()
                .setCustomAnimations(anim, 0)
                .replace(getId(), newFragment, tag)
                .addToBackStack(backStackName)
                .commit();
    }

    public void showLoadingDialog(Context context) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(context);
        }
    }

    public void dismisLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismisLoading();
        }
    }

    /**
     * Searches only rootView, so it needs a layout from layoutId. The cast is unchecked, so a
     * wrong type fails where the result is assigned.
     */
    protected <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    static {
        ELibrary.getLibrary().i1("Mjgy");
    }

}
