/*
 * Routes a RadioGroup's checked-change events to MainActivity._lambda$initMapButtons$11, using the
 * activity bound at creation.
 */
package com.renladex.bike.ui;

import android.widget.RadioGroup;

import com.edog.ELibrary;

final class MainActivity$$Lambda$12 implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    static {
        ELibrary.getLibrary().i1("MzQ1");
    }

    private MainActivity$$Lambda$12(MainActivity activity) {
        this.activity = activity;
    }

    public static RadioGroup.OnCheckedChangeListener lambdaFactory$(MainActivity activity) {
        return new MainActivity$$Lambda$12(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The group and checkedId go on unchanged; RadioGroup reports -1 as checkedId when its
        // check is cleared.
        MainActivity._lambda$initMapButtons$11(activity, radioGroup, checkedId);
    }
}
