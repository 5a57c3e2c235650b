/*
 * Global layout listener that the help dialog registers on its button's view tree. Each callback
 * goes to HelpDialogFragment.notifyGlobalLayout, which reads the fragment's current layout
 * listener and calls it if one is set.
 */
package com.renladex.bike.ui.dialog;

import android.view.ViewTreeObserver;

import com.edog.ELibrary;

final class HelpDialogFragment$$Lambda$1 implements ViewTreeObserver
.OnGlobalLayoutListener {
    private final HelpDialogFragment fragment;

    static {
        ELibrary.getLibrary().i1("Njc4");
    }

    private HelpDialogFragment$$Lambda$1(HelpDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener lambdaFactory$(HelpDialogFragment fragment) {
        return new HelpDialogFragment$$Lambda$1(fragment);
    }

    @Override
    public void onGlobalLayout() {
        HelpDialogFragment.notifyGlobalLayout(this.fragment);
    }
}
