/*
 * Opens the target stored on the clicked view: the view's tag is read as JumpKindData and passed
 * to activity.onClickAdImage.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.renladex.bike.model.common.JumpKindData;

/**
 * Click listener holding its enclosing activity.
 */
class MainActivity$23 implements View.OnClickListener {
    final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("Mzk5");
    }

    MainActivity$23(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a JumpKindData or null; any other tag type throws ClassCastException.
        activity.onClickAdImage((JumpKindData) v.getTag());
    }
}
