/*
 * Adapts MainActivity._lambda$initTopView$0 to FreeLimitDialog's report-failure callback. Each
 * lambdaFactory$ call builds a new adapter, and onReport passes the raw List on unchanged.
 */
package com.renladex.bike.ui;

import com.renladex.bike.ui.dialog.FreeLimitDialog;
import com.edog.ELibrary;

import java.util.List;

/**
 * Bridges FreeLimitDialog's report-failure callback to the MainActivity it holds, which is
 * fixed once constructed.
 */
final class MainActivity$$Lambda$1 implements FreeLimitDialog.OnReportFailureListener {
    private final MainActivity activity;

    static {
        // Runs once, when the JVM first initializes the class, so before lambdaFactory$ can return
        // any instance.
        ELibrary.getLibrary().i1("MzUz");
    }

    private MainActivity$$Lambda$1(MainActivity activity) {
        this.activity = activity;
    }

    public static FreeLimitDialog.OnReportFailureListener lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$1(activity);
    }

    @Override
    public void onReport(List itemList) {
        MainActivity._lambda$initTopView$0(activity, itemList);
    }
}
