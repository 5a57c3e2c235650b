/*
 * Opens the help pager dialog, used by the navigation bar's right button and by the map menu's
 * help item, and routes a tapped page by its drawable: the parking guide opens a web page, the
 * know-more page opens the FAQ screen, and any other page opens the service bottom sheet.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.common.AppConstants;
import com.renladex.bike.ui.dialog.BottomDialogFragment;
import com.renladex.bike.ui.dialog.HelpViewPagerDialogFragment;

/**
 * The help pages; a tapped page opens more about it.
 */
class MainActivity$4 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$4(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HelpViewPagerDialogFragment.newInstance(AppConstants.HELP_IMAGE_RESOURCES, MainActivity$4$$Lambda$1.lambdaFactory$(this))
                .show(activity.getSupportFragmentManager(), "HelpViewPagerDialogFragment");
    }

    static void _lambda$onClick$0(MainActivity$4 outer, int drawableRes) {
        MainActivity activity = outer.activity;
        // Pages are told apart by the drawable resource id they show, so an image added to
        // HELP_IMAGE_RESOURCES without its own branch here falls through to the bottom sheet.
        if (drawableRes == R.drawable.dialog_help_how_to_park) {
            activity.openWebPage(ApiClient.HOW_TO_PARK_URL, R.string.how_to_park_title);
        } else if (drawableRes == R.drawable.dialog_help_know_more) {
            FAQActivity.launchFrom(activity);
        } else {
            BottomDialogFragment.instance(true).show(activity.getSupportFragmentManager(), "BottomDialogFragment");
        }
    }
}
