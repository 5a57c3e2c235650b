package com.renladex.bike.ui;

import android.graphics.Paint;

import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Receives AppSettings for the activity. access$1000 is the route into the private showResearch.
 */
class PortagePayActivity$3 implements Action1<AppSettings> {
    final /* synthetic */ PortagePayActivity this$0;

    static {
        ELibrary.getLibrary().i1("NDgx");
    }

    PortagePayActivity$3(PortagePayActivity this$0) {
        this.this$0 = this$0;
    }

    @Override // rx.functions.Action1
    public void call(AppSettings appSettings) {
        AppSettings.Data data = appSettings.data;
        String format = data.currency == null ? "" : data.currency.customFormatting;
        if (data.parkingFine != null) {
            boolean outOfArea = PortagePayActivity.access$800(this$0);
            double discount = outOfArea ? data.parkingFine.discountOutScope : data.parkingFine.discountInScope;
            double original = outOfArea ? data.parkingFine.originalOutScope : data.parkingFine.originalInScope;
            this$0.tvAmount.setText(PortagePayActivity.access$900(this$0, format, NumericUtil.doubleRemovedTrailZero(discount)));
            this$0.mTVOriginAmount.setText(format + NumericUtil.doubleRemovedTrailZero(original));
            this$0.mTVOriginAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        this$0.tvPhoneNumber.setText(data.tel);
        PortagePayActivity.access$1000(this$0, appSettings);
    }
}
