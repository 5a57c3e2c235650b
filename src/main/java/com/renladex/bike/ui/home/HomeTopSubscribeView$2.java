/*
 * Error handler shared by the button chain and the day-rent confirm request: it only writes the
 * throwable's text to DebugLog, and nothing is shown to the user.
 */
package com.renladex.bike.ui.home;

import com.bratarel.loginlib.util.DebugLog;

import rx.functions.Action1;

class HomeTopSubscribeView$2 implements Action1<Throwable> {
    final HomeTopSubscribeView parent;

    HomeTopSubscribeView$2(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public void call(final Throwable throwable) {
        DebugLog.e(String.valueOf(throwable));
    }

}
