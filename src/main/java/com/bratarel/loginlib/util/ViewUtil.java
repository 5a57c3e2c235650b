/*
 * Visibility helpers that apply one visibility to several views, or to a group's direct children.
 */
package com.bratarel.loginlib.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * Null entries are skipped, so callers can pass views that may be absent.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Only direct children change; grandchildren keep their own visibility but disappear along
     * with their hidden parent.
     */
    public static void hideAllChildrenViews(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public static void showAllChildrenViews(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }
}
