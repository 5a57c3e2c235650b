/*
 * Image pager adapter for AdsHomePopDialog. It gives the base AdImagePagerAdapter the item_ad
 * layout and the image view ID to load into, and it is built with the single-argument base
 * constructor.
 */
package com.renladex.bike.ui.ad;

import android.content.Context;

import com.renladex.bike.R;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.edog.ELibrary;

class AdsHomePopDialogPagerAdapter extends AdImagePagerAdapter {

    static {
        ELibrary.getLibrary().i1("NTI2");
    }

    final AdsHomePopDialog dialog;

    AdsHomePopDialogPagerAdapter(AdsHomePopDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_ad;
    }


    @Override
    protected int getDraweeViewId() {
        return R.id.image;
    }
}
