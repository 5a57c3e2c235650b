/*
 * Checks how SDKApiClient and LoginLibrary handle sessions on StandInServer. Each test starts
 * signed in as the seeded member. The tests then sign out, mark the session stale, renew it
 * directly or delete it on the server, and check the library's session id and sign-in state
 * against the server's sessions map and its ids counter.
 */
package com.bratarel.loginlib.api;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.model.enums.MemberCredentialKind;
import com.bratarel.loginlib.model.response.GetProfileResponse;
import com.bratarel.loginlib.model.response.ResponseModel;
import com.bratarel.loginlib.model.response.SignInResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private StandInServer server;
    private LoginLibrary library;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        library = LoginLibrary.getInstance();
        Await.<SignInResponse>call(cb -> SDKApiClient.getInstance()
                .requestSignIn("13800000000", "123456", MemberCredentialKind.Mobile, cb));
        // The tests below depend on this session existing both in the library and in
        // server.sessions.
        assertTrue(library.isUserSignedIn());
    }

    @Test
    public void signOutEndsTheSessionAndTheState() {
        String sessionId = library.getSessionId();
        // The array lets the anonymous callback set a flag that the wait can read.
        final boolean[] done = new boolean[1];
        SDKApiClient.getInstance().requestSignedOut(new com.bratarel.loginlib.api.callback.SignOutCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, ResponseModel response) {
                done[0] = true;
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage) {
            }
        });
        Await.until(() -> done[0]);
        assertFalse(library.isUserSignedIn());
        assertNull(library.getSessionId());
        // Sign-out clears the local state and also removes the session on the server.
        assertFalse(server.sessions.containsKey(sessionId));
    }

    @Test
    public void staleSessionIsRenewedAndTheRequestResentWithTheNewId() {
        String stale = library.getSessionId();
        // Marking the server's session stale makes the next request fail on it, so the client has
        // to renew it before the profile can come back.
        server.sessions.get(stale).stale = true;

        Await.Result<GetProfileResponse> profile = Await.call(cb -> SDKApiClient.getInstance().requestGetProfile(this, cb));

        assertEquals("13800000000", profile.response.data.mobile);
        // The request was sent again under a new id, which the library now keeps, and the new
        // session still belongs to the member.
        assertNotEquals(stale, library.getSessionId());
        assertEquals("13800000000", server.sessions.get(library.getSessionId()).mobile);
        assertTrue(library.isUserSignedIn());
    }

    @Test
    public void renewalMakesOneNewSessionForTheMember() {
        String old = library.getSessionId();
        // ids counts the sessions the server has made, so the renewal must raise it by exactly
        // one.
        long made = server.ids.get();

        Await.Result<SignInResponse> renewed = Await.call(cb -> SDKApiClient.getInstance().requestRenew(old, cb));

        assertEquals(made + 1, server.ids.get());
        // The id returned by the renewal becomes the library's session id.
        assertEquals(renewed.response.data.sessionId, library.getSessionId());
        assertEquals("13800000000", server.sessions.get(library.getSessionId()).mobile);
    }

    @Test
    public void missingSessionGetsAnAnonymousOneAndTheRequestResentWithIt() {
        String lost = library.getSessionId();
        // Deleting the session on the server leaves the client holding an id the server no longer
        // knows.
        server.sessions.remove(lost);

        Await.Result<GetProfileResponse> profile = Await.call(cb -> SDKApiClient.getInstance().requestGetProfile(this, cb));

        // sent again with the anonymous session: a profile needs a member
        assertEquals(403, profile.status);
        assertEquals("请先登录", profile.message);
        // The replacement session has no member, so the library no longer counts the user as
        // signed in.
        assertNull(server.sessions.get(library.getSessionId()).mobile);
        assertFalse(library.isUserSignedIn());
    }
}
