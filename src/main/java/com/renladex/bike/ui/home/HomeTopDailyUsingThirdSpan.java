/*
 * Third link in the daily tip. It opens the portage guide in the web screen, titled with the same
 * string that initView uses as the link text.
 */
package com.renladex.bike.ui.home;

import android.text.style.ClickableSpan;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.edog.ELibrary;

class HomeTopDailyUsingThirdSpan extends ClickableSpan {
    final HomeTopDailyUsing homeTopDailyUsing;

    static {
        ELibrary.getLibrary().i1("NzY1");
    }

    HomeTopDailyUsingThirdSpan(HomeTopDailyUsing homeTopDailyUsing) {
        super();
        this.homeTopDailyUsing = homeTopDailyUsing;
    }

    @Override
    public void onClick(View widget) {
        HomeTopDailyUsing.openGuide(widget, ApiClient.ABOUT_PORTAGE_URL, R.string.home_bottom_service_about_portage);
    }
}
