package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * A click listener owned by a PortagePayActivity$4 instance, kept through this$1.
 */
class PortagePayActivity$4$2 implements View.OnClickListener {
    final /* synthetic */ PortagePayActivity$4 this$1;

    static {
        ELibrary.getLibrary().i1("NDgz");
    }

    PortagePayActivity$4$2(PortagePayActivity$4 this$1) {
        this.this$1 = this$1;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this$1.this$0.finish();
    }
}
