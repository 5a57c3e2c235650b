package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener holding its enclosing MainActivity$26 as this$1.
 */
class MainActivity$26$1 implements View.OnClickListener {
    final MainActivity$26 this$1;

    static {
        ELibrary.getLibrary().i1("NDAz");
    }

    MainActivity$26$1(MainActivity$26 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
    }
}
