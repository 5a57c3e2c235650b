/*
 * Click handler for one ad page: on click it passes the page's ad data to the adapter's image
 * listener, which is read from the adapter at that moment.
 */
package com.renladex.bike.ui.adapter;

import android.view.View;

import com.renladex.bike.model.response.Ads;
import com.edog.ELibrary;

class AdClickListener implements View.OnClickListener {
    final AdImagePagerAdapter adapter;
    final Ads ad;

    static {
        ELibrary.getLibrary().i1("NTQ0");
    }

    AdClickListener(AdImagePagerAdapter adapter, Ads ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        // A listener set on the adapter after the page was built still receives the click, and a
        // null one makes the click do nothing.
        if (adapter.mListener != null) {
            adapter.mListener.onClickAdImage(ad.data);
        }
    }
}
