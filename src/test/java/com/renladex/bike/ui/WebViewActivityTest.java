/*
 * Opens a page from the service sheet in the app's web screen. The home screen opens as a visitor,
 * its more-service button shows the bottom sheet, and the how-to-park entry starts
 * WebViewActivity. The test builds the web screen from that intent. It checks the title, that the
 * navigation bar is visible and that the WebView loaded HOW_TO_PARK_URL.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.ui.dialog.BottomDialogFragment;
import com.renladex.bike.webplugin.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.ui.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page of the service sheet opens in the app's web screen, under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void serviceSheetPageOpensWithItsTitle() {
        MainActivity home = Home.open();
        tap(home.findViewById(R.id.btn_more_service));
        // This sheet carries the same tag as the customer-service sheet, so the tag alone does not
        // tell the two apart.
        BottomDialogFragment sheet = (BottomDialogFragment) home.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment");
        tap(sheet.getView().findViewById(R.id.tvHowToPark));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        // The screen is built from the home screen's intent, so its title and address come from
        // that intent's extras.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("如何停车", ((TextView) page.findViewById(R.id.llloginsdk_nav_title)).getText().toString());
        assertTrue(page.findViewById(R.id.navigationBar).getVisibility() == View.VISIBLE);
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The shadow records the last address given to loadUrl; nothing is actually fetched.
        assertEquals(ApiClient.HOW_TO_PARK_URL, shadowOf(web).getLastLoadedUrl());
    }
}
