/*
 * First map of the button chain: a click from a signed-out user opens the sign-in flow and yields
 * false, which the next filter drops; a signed-in click yields true.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;
import com.bratarel.loginlib.LoginLibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$17 implements Func1<Void, Boolean> {
    final HomeTopSubscribeView parent;

    static {
        ELibrary.getLibrary().i1("Nzgy");
    }

    HomeTopSubscribeView$17(HomeTopSubscribeView parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(Void aVoid) {
        if (!LoginLibrary.getInstance().isUserSignedIn()) {
            LoginLibrary.getInstance().goSignIn();
            return false;
        }
        return true;
    }
}
