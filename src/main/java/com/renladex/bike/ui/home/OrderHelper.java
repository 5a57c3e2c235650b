package com.renladex.bike.ui.home;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.util.NumericUtil;

/**
 * Texts of an order for the home cards.
 */
public class OrderHelper {

    public static String getDisplayPrice(double price) {
        return MainApplication.getApplication().getString(R.string.drive_price, NumericUtil.doubleRemovedTrailZero(price));
    }
}
