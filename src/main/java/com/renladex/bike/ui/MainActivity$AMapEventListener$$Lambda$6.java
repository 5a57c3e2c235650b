/*
 * A stations listener bound to one AMapEventListener. onFinish takes nothing and only calls
 * _lambda$onCameraChangeFinish$5 with that listener.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class MainActivity$AMapEventListener$$Lambda$6 implements MainActivity.IRequestStationsListener {
    private final MainActivity.AMapEventListener listener;

    static {
        ELibrary.getLibrary().i1("NDQ4");
    }

    /**
     * Private; lambdaFactory$ builds a new instance on every call.
     */
    private MainActivity$AMapEventListener$$Lambda$6(MainActivity.AMapEventListener aMapEventListener) {
        this.listener = aMapEventListener;
    }

    public static MainActivity.IRequestStationsListener lambdaFactory$(MainActivity.AMapEventListener aMapEventListener) {
        return new MainActivity$AMapEventListener$$Lambda$6(aMapEventListener);
    }

    @Override
    public void onFinish() {
        MainActivity.AMapEventListener._lambda$onCameraChangeFinish$5(listener);
    }
}
