package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * A click listener owned by a PortagePayActivity$4 instance, kept through this$1.
 */
class PortagePayActivity$4$1 implements View.OnClickListener {
    final /* synthetic */ PortagePayActivity$4 this$1;

    static {
        ELibrary.getLibrary().i1("NDgy");
    }

    PortagePayActivity$4$1(PortagePayActivity$4 this$1) {
        this.this$1 = this$1;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PortagePayActivity.access$1200(this$1.this$0);
    }
}
