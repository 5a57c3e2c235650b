/*
 * Checks what starting MainApplication leaves behind: the login library bound to the app, Fresco
 * initialised, and appendExtraParams adding the app's query parameters to a URL.
 */
package com.renladex.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bratarel.loginlib.LoginLibrary;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startSetsUpLibrariesAndAddsParamsToOwnPages() {
        MainApplication app = MainApplication.getApplication();
        assertSame(app, LoginLibrary.getInstance().getApplicationContext());
        assertTrue(Fresco.hasBeenInitialized());

        assertEquals("http://m.example/Hybrid?application=com.renladex.bike&channel=cn&platform=android&version=2.9.1",
                app.appendExtraParams("http://m.example/Hybrid"));
        // Once a session is saved, its id is appended after the app's parameters and URL-encoded,
        // so the space becomes %20. The parameters follow any existing query, such as adcode=A,
        // and go before the fragment, so "#/hot/ad" stays at the end.
        LoginLibrary.getInstance().saveSession("s 1", "13800000000", false);
        assertEquals("http://m.example/main.html?adcode=A&application=com.renladex.bike&channel=cn&platform=android"
                        + "&version=2.9.1&sessionId=s%201#/hot/ad",
                app.appendExtraParams("http://m.example/main.html?adcode=A#/hot/ad"));
    }
}
