/*
 * Defers handling of one WalkRouteResult. The result is captured at creation, and run passes it
 * with the listener to _lambda$showBike$4, however late run executes.
 */
package com.renladex.bike.ui;

import com.amap.api.services.route.WalkRouteResult;
import com.edog.ELibrary;

final class MainActivity$AMapEventListener$$Lambda$5 implements Runnable {
    private final MainActivity.AMapEventListener listener;
    /**
     * Held by reference and never replaced, so run always sees the route result this Runnable was
     * built with.
     */
    private final WalkRouteResult result;

    static {
        ELibrary.getLibrary().i1("NDQ3");
    }

    private MainActivity$AMapEventListener$$Lambda$5(MainActivity.AMapEventListener aMapEventListener,
            WalkRouteResult walkRouteResult) {
        this.listener = aMapEventListener;
        this.result = walkRouteResult;
    }

    public static Runnable lambdaFactory$(MainActivity.AMapEventListener aMapEventListener,
            WalkRouteResult walkRouteResult) {
        return new MainActivity$AMapEventListener$$Lambda$5(aMapEventListener, walkRouteResult);
    }

    @Override
    public void run() {
        MainActivity.AMapEventListener._lambda$showBike$4(listener, result);
    }
}
