package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;

/**
 * Click listener holding its enclosing activity.
 */
class MainActivity$21 implements View.OnClickListener {
    final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("Mzk3");
    }

    MainActivity$21(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shown only while signed out: riding starts with signing in.
        LoginLibrary.getInstance().goSignIn();
    }
}
