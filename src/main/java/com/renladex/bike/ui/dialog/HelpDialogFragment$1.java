/*
 * Click listener that dismisses its help dialog and then passes the click to the fragment's button
 * listener, if one is set. The listener is read at click time through buttonClickListenerOf.
 */
package com.renladex.bike.ui.dialog;

import android.view.View;

import com.edog.ELibrary;

class HelpDialogFragment$1 implements View.OnClickListener {
    final HelpDialogFragment outer;

    static {
        ELibrary.getLibrary().i1("Njc5");
    }

    HelpDialogFragment$1(HelpDialogFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        this.outer.dismiss();
        View.OnClickListener listener = HelpDialogFragment.buttonClickListenerOf(this.outer);
        if(listener != null) {
            listener.onClick(v);
        }
    }
}
