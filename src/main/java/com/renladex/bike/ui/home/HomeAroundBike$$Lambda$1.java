package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

/**
 * Captures a HomeAroundBike and one item view, both fixed per instance, so each row gets its own
 * listener.
 */
final /* synthetic */ class HomeAroundBike$$Lambda$1 implements View.OnClickListener {
    private final HomeAroundBike arg$1;
    private final View arg$2;

    static {
        ELibrary.getLibrary().i1("NzM3");
    }

    private HomeAroundBike$$Lambda$1(HomeAroundBike bike, View view) {
        this.arg$1 = bike;
        this.arg$2 = view;
    }

    public static View.OnClickListener lambdaFactory$(HomeAroundBike bike, View view) {
        return new HomeAroundBike$$Lambda$1(bike, view);
    }

    @Override
    public void onClick(View view) {
        HomeAroundBike.onItemViewClick(arg$1, arg$2, view);
    }
}
