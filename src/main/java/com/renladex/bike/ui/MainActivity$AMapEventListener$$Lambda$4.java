/*
 * Click listener bound to one AMapEventListener. onClick passes that listener and the clicked view
 * to _lambda$getInfoWindow$3.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$AMapEventListener$$Lambda$4 implements View.OnClickListener {
    private final MainActivity.AMapEventListener listener;

    static {
        ELibrary.getLibrary().i1("NDQ2");
    }

    /**
     * Private, so instances come only from lambdaFactory$, one per call.
     */
    private MainActivity$AMapEventListener$$Lambda$4(MainActivity.AMapEventListener aMapEventListener) {
        this.listener = aMapEventListener;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity.AMapEventListener aMapEventListener) {
        return new MainActivity$AMapEventListener$$Lambda$4(aMapEventListener);
    }

    @Override
    public void onClick(View view) {
        MainActivity.AMapEventListener._lambda$getInfoWindow$3(listener, view);
    }
}
