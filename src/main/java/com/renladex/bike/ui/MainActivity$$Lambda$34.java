/*
 * A shared, stateless raw Comparator for AroundBikesDialogFragment.MyAroundBikeInfo values. The
 * ordering itself comes wholly from MainActivity._lambda$checkAroundBike$43.
 */
package com.renladex.bike.ui;

import com.renladex.bike.ui.dialog.AroundBikesDialogFragment;

import java.util.Comparator;

final class MainActivity$$Lambda$34 implements Comparator {
    private static final MainActivity$$Lambda$34 instance = new MainActivity$$Lambda$34();

    private MainActivity$$Lambda$34() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments are cast first, so sorting a collection that holds any other type throws
        // ClassCastException.
        return MainActivity._lambda$checkAroundBike$43((AroundBikesDialogFragment.MyAroundBikeInfo) first,
                (AroundBikesDialogFragment.MyAroundBikeInfo) second);
    }
}
