/*
 * Click listener for the deposit prompt's second choice. It only shows the home_deposit_later
 * toast and changes nothing else.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;
import com.renladex.bike.R;
import com.bratarel.loginlib.util.ToastUtil;

/**
 * Click listener holding its enclosing MainActivity$26, the deposit prompt.
 */
class MainActivity$26$2 implements View.OnClickListener {
    final MainActivity$26 depositPrompt;

    static {
        ELibrary.getLibrary().i1("NDA0");
    }

    MainActivity$26$2(MainActivity$26 depositPrompt) {
        this.depositPrompt = depositPrompt;
    }

    @Override
    public void onClick(View v) {
        // ToastUtil takes just the string resource here, with no Context passed, unlike the
        // CommonDialog call in MainActivity$26$1.
        ToastUtil.showToast(R.string.home_deposit_later);
    }
}
