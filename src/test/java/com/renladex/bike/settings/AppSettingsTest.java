/*
 * Checks that the app settings are fetched once and cached, fetched again only when forced, and
 * that the service phone number in them is what gets dialled.
 */
package com.renladex.bike.settings;

import static com.renladex.bike.api.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renladex.bike.api.Calls;
import com.renladex.bike.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void settingsAreFetchedOnceKeptAndDialled() {
        Calls.signIn("13900000601");
        Application app = RuntimeEnvironment.getApplication();
        // Clears the cached settings so the test starts with none.
        AppSettings.getInstance().destroy();
        assertNull(AppSettings.getInstance().getAppSettings());
        // With no settings known there is no number, so nothing is started.
        Util.callServiceTel(app);
        assertNull(shadowOf(app).getNextStartedActivity());

        com.renladex.bike.model.response.AppSettings first = await(AppSettings.getInstance().requetAppSettings());
        assertEquals("400-000-0000", AppSettings.getInstance().getAppSettings().tel);
        // A second request without forcing returns the cached object itself; passing true fetches
        // a new one.
        assertSame(first, await(AppSettings.getInstance().requetAppSettings()));
        assertNotSame(first, await(AppSettings.getInstance().requetAppSettings(true)));

        Util.callServiceTel(app);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
