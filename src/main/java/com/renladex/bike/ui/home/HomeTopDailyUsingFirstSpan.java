/*
 * First link in the daily tip. It opens the parking guide in the web screen, titled with the same
 * string that initView uses as the link text.
 */
package com.renladex.bike.ui.home;

import android.text.style.ClickableSpan;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.edog.ELibrary;

class HomeTopDailyUsingFirstSpan extends ClickableSpan {
    final HomeTopDailyUsing homeTopDailyUsing;

    static {
        ELibrary.getLibrary().i1("NzYz");
    }

    HomeTopDailyUsingFirstSpan(HomeTopDailyUsing homeTopDailyUsing) {
        super();
        this.homeTopDailyUsing = homeTopDailyUsing;
    }

    @Override
    public void onClick(View widget) {
        HomeTopDailyUsing.openGuide(widget, ApiClient.HOW_TO_PARK_URL, R.string.how_to_park_title);
    }
}
