package com.renladex.bike.ui;

import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.settings.AppSettings;

/**
 * The home screen's data at start: the app's settings, then the billing rules, then the member's
 * info (a visitor stops after the rules).
 */
class MainActivity$30 implements Runnable {
    final MainActivity activity;

    MainActivity$30(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppSettings.getInstance().requetAppSettings()
                .flatMap(new MainActivity$30$4(this))
                .flatMap(new MainActivity$30$3(this))
                .subscribe(new MainActivity$30$1(this), new ErrorCodeAction(activity), new MainActivity$30$2(this));
    }
}
