/*
 * Click listener for one nearby-bike row: it keeps the HomeAroundBike and the row view and hands
 * both to HomeAroundBike.onItemViewClick, which passes the row itself to the container's listener.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

final class HomeAroundBike$$Lambda$1 implements View.OnClickListener {
    private final HomeAroundBike homeAroundBike;
    private final View itemView;

    static {
        ELibrary.getLibrary().i1("NzM3");
    }

    private HomeAroundBike$$Lambda$1(HomeAroundBike homeAroundBike, View itemView) {
        this.homeAroundBike = homeAroundBike;
        this.itemView = itemView;
    }

    public static View.OnClickListener lambdaFactory$(HomeAroundBike homeAroundBike, View itemView) {
        return new HomeAroundBike$$Lambda$1(homeAroundBike, itemView);
    }

    @Override
    public void onClick(View view) {
        HomeAroundBike.onItemViewClick(homeAroundBike, itemView, view);
    }
}
