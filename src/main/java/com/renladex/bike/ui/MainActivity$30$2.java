/*
 * An Action0 with no input that calls resetMapButtons on the activity reached through the
 * enclosing MainActivity$30.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

import rx.functions.Action0;

class MainActivity$30$2 implements Action0 {
    final MainActivity$30 startLoad;

    static {
        ELibrary.getLibrary().i1("NDEx");
    }

    MainActivity$30$2(MainActivity$30 startLoad) {
        this.startLoad = startLoad;
    }

    @Override
    public void call() {
        startLoad.activity.resetMapButtons();
    }
}
