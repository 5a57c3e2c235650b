package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.renladex.bike.model.common.JumpKindData;

/**
 * Click listener holding its enclosing activity as this$0.
 */
class MainActivity$23 implements View.OnClickListener {
    final MainActivity this$0;

    static {
        ELibrary.getLibrary().i1("Mzk5");
    }

    MainActivity$23(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        this$0.onClickAdImage((JumpKindData) v.getTag());
    }
}
