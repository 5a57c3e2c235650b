/*
 * Click listener for the privilege row of an order bill. The factory wraps one order view, and
 * each click calls that view's static handler, which opens the ride ticket screen.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.edog.ELibrary;

final class PackageBikeOrderView$$Lambda$1 implements View.OnClickListener {
    private final PackageBikeOrderView orderView;

    static {
        ELibrary.getLibrary().i1("NTkx");
    }

    private PackageBikeOrderView$$Lambda$1(PackageBikeOrderView packageBikeOrderView) {
        this.orderView = packageBikeOrderView;
    }

    /**
     * Each call builds a new listener, so every bindData call in the non-season-ticket branch
     * installs a fresh one.
     */
    public static View.OnClickListener lambdaFactory$(PackageBikeOrderView packageBikeOrderView) {
        return new PackageBikeOrderView$$Lambda$1(packageBikeOrderView);
    }

    @Override
    public void onClick(View view) {
        PackageBikeOrderView._lambda$bindData$0(this.orderView, view);
    }
}
