/*
 * Checks three things about UserInfoRequester: it stores the fetched member on MainApplication,
 * and it posts UserInfoUpdatedEvent on the default EventBus, which this test counts in onEvent. It
 * also checks that a refresh started while another is running ends empty.
 */
package com.renladex.bike.api.userinfo;

import com.bratarel.loginlib.Await;
import com.renladex.bike.MainApplication;
import com.renladex.bike.api.Calls;
import com.renladex.bike.event.UserInfoUpdatedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserInfoRequesterTest {
    /**
     * Counts UserInfoUpdatedEvent deliveries. EventBus reaches onEvent by its name and parameter
     * type once setUp has registered this instance.
     */
    private int updates;

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops the bus from holding on to this test instance after the test ends.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UserInfoUpdatedEvent event) {
        updates++;
    }

    @Test
    public void refreshKeepsTheMembersInfoAndTellsTheScreens() {
        Calls.signIn("13900000601");
        // A fresh session starts with no stored user info, so the value read later can only come
        // from the refresh.
        assertNull(MainApplication.getApplication().getUserInfo());
        UserInfoRequester.refreshUserInfo();
        // a second refresh while the first runs asks nothing and ends at once
        assertTrue(UserInfoRequester.refreshUserInfoObservable().isEmpty().toBlocking().single());
        // The first refresh is started without waiting on it, so the test polls until its event
        // arrives before reading the stored info.
        Await.until(() -> updates == 1);
        assertEquals("13900000601", MainApplication.getApplication().getUserInfo().credentialCode);
        assertEquals("100", MainApplication.getApplication().getUserInfo().creditPoint);

        Calls.signIn("13900000602");
        // The observable form is awaited directly. By the time it completes, the event has already
        // been posted, since updates is 2 without any further wait.
        assertEquals("13900000602", Calls.await(UserInfoRequester.refreshUserInfo(false, null)).data.credentialCode);
        assertEquals(2, updates);
        assertEquals("13900000602", MainApplication.getApplication().getUserInfo().credentialCode);
    }
}
