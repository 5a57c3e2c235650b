/*
 * Second link in the daily tip. It opens the riding-area description in the web screen, titled
 * with the same string that initView uses as the link text.
 */
package com.renladex.bike.ui.home;

import android.text.style.ClickableSpan;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.edog.ELibrary;

class HomeTopDailyUsingSecondSpan extends ClickableSpan {
    final HomeTopDailyUsing homeTopDailyUsing;

    static {
        ELibrary.getLibrary().i1("NzY0");
    }

    HomeTopDailyUsingSecondSpan(HomeTopDailyUsing homeTopDailyUsing) {
        super();
        this.homeTopDailyUsing = homeTopDailyUsing;
    }

    @Override
    public void onClick(View widget) {
        HomeTopDailyUsing.openGuide(widget, ApiClient.RIDE_AREA_DESCRIPTION_URL, R.string.home_bottom_service_ride_area_description);
    }
}
