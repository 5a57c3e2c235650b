/*
 * Fills the pay screen once app settings load. It picks the in-area or out-of-area fine prices,
 * shows the discounted amount enlarged and the original amount struck through, and shows the
 * service phone number. It then always opens the survey through access$1000, even when no fine
 * data is present.
 */
package com.renladex.bike.ui;

import android.graphics.Paint;

import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import rx.functions.Action1;

class PortagePayActivity$3 implements Action1<AppSettings> {
    final PortagePayActivity activity;

    static {
        ELibrary.getLibrary().i1("NDgx");
    }

    PortagePayActivity$3(PortagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(AppSettings appSettings) {
        AppSettings.Data data = appSettings.data;
        // A missing currency gives an empty prefix, so amounts show without a symbol.
        String format = data.currency == null ? "" : data.currency.customFormatting;
        // Without fine data, both amount views keep their previous text. The phone number and
        // survey below are still set.
        if (data.parkingFine != null) {
            boolean outOfArea = PortagePayActivity.access$800(activity);
            // isOutOfArea comes from the launch intent. For example, when it is true and
            // discountOutScope/originalOutScope are 5 and 10, the screen shows 5 large and 10
            // struck through, each after the prefix.
            double discount = outOfArea ? data.parkingFine.discountOutScope : data.parkingFine.discountInScope;
            double original = outOfArea ? data.parkingFine.originalOutScope : data.parkingFine.originalInScope;
            activity.tvAmount.setText(PortagePayActivity.access$900(activity, format, NumericUtil.doubleRemovedTrailZero(discount)));
            // The original price is plain text with no size span, unlike tvAmount.
            activity.mTVOriginAmount.setText(format + NumericUtil.doubleRemovedTrailZero(original));
            // Replacing the flags, rather than OR-ing them in, leaves only strike-through and
            // anti-aliasing set.
            activity.mTVOriginAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        activity.tvPhoneNumber.setText(data.tel);
        PortagePayActivity.access$1000(activity, appSettings);
    }
}
