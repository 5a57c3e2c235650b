/*
 * Click listener that keeps one BikeMethodPop and dismisses it on any click; the constructor is
 * private, so lambdaFactory$ is the only way to build one.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

final class BikeMethodPop$$Lambda$1 implements View.OnClickListener {
    private final BikeMethodPop pop;

    static {
        ELibrary.getLibrary().i1("NzI3");
    }

    private BikeMethodPop$$Lambda$1(BikeMethodPop pop) {
        this.pop = pop;
    }

    public static View.OnClickListener lambdaFactory$(BikeMethodPop pop) {
        return new BikeMethodPop$$Lambda$1(pop);
    }

    @Override
    public void onClick(View view) {
        pop.dismiss();
    }
}
