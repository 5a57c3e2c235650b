package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;

/**
 * Click listener holding its enclosing activity as this$0.
 */
class MainActivity$21 implements View.OnClickListener {
    final MainActivity this$0;

    static {
        ELibrary.getLibrary().i1("Mzk3");
    }

    MainActivity$21(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Shown only while signed out: riding starts with signing in.
        LoginLibrary.getInstance().goSignIn();
    }
}
