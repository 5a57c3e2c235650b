/*
 * Filter of the sign-in chain; it stops the event unless the user is signed in.
 */
package com.renladex.bike.ui.home;

import rx.functions.Func1;

class HomeTopSubscribeView$5 implements Func1<Boolean, Boolean> {
    final HomeTopSubscribeView parent;

    HomeTopSubscribeView$5(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(Boolean aBoolean) {
        return aBoolean;
    }
}
