/*
 * Wraps a RouteNaviActivity$1 instance in a click listener that passes each click, with its view,
 * to the static RouteNaviActivity$1._lambda$call$0. Instances come only from lambdaFactory$,
 * because the constructor is private.
 */
package com.renladex.bike.ui.navi;

import android.view.View;

import com.edog.ELibrary;

final class RouteNaviActivityInnerClickListener implements View.OnClickListener {
    static {
        // Runs once, when the class is first loaded.
        ELibrary.getLibrary().i1("ODIz");
    }
    private final RouteNaviActivity$1 outer;

    private RouteNaviActivityInnerClickListener(RouteNaviActivity$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        RouteNaviActivity$1._lambda$call$0(outer, view);
    }

    public static View.OnClickListener lambdaFactory$(RouteNaviActivity$1 outer) {
        return new RouteNaviActivityInnerClickListener(outer);
    }
}
