package com.renladex.bike.ui;

import com.renladex.bike.ui.dialog.HelpViewPagerDialogFragment;
import com.edog.ELibrary;

/**
 * Help-page click listener bound to the anonymous MainActivity$4, not the activity itself; onClick
 * receives the drawable of the tapped page.
 */
final class MainActivity$4$$Lambda$1 implements HelpViewPagerDialogFragment.OnClickHelpListener {
    private final MainActivity$4 helpButtonListener;

    static {
        ELibrary.getLibrary().i1("NDI1");
    }

    private MainActivity$4$$Lambda$1(MainActivity$4 outer) {
        this.helpButtonListener = outer;
    }

    public static HelpViewPagerDialogFragment.OnClickHelpListener lambdaFactory$(MainActivity$4 outer) {
        return new MainActivity$4$$Lambda$1(outer);
    }

    @Override
    public void onClick(int drawableRes) {
        MainActivity$4._lambda$onClick$0(helpButtonListener, drawableRes);
    }
}
