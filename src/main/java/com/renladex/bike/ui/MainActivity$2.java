package com.renladex.bike.ui;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.util.DebugLog;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.MessageRequest;

/**
 * Asks how many messages are unread, for the badge on the message button; a visitor has none.
 */
class MainActivity$2 implements Runnable {
    final MainActivity activity;

    MainActivity$2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            activity.showUnreadMessage(0);
            return;
        }
        ApiClient.getMessageStats(new MessageRequest())
                .subscribe(new MainActivity$2$1(this), throwable -> DebugLog.w("message stats: " + throwable));
    }
}
