package com.renladex.bike.api;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The app's server calls in tests: the shared stand-in server, a signed-in member, replies awaited. */
public final class Calls {

    /** The stand-in the app points at, which HostSetup starts before each test. */
    public static StandInServer server() {
        try {
            return StandInServer.shared();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Signs a member in as the sign-in screen would leave it: a session the server knows. */
    public static void signIn(String mobile) {
        LoginLibrary.getInstance().saveSession(server().newSession(mobile).id, mobile, false);
    }

    /** The one value a call emits before it completes. */
    public static <T> T await(Observable<T> call) {
        List<T> values = new ArrayList<>();
        Throwable[] error = new Throwable[1];
        boolean[] completed = new boolean[1];
        call.subscribe(values::add, e -> error[0] = e, () -> completed[0] = true);
        Await.until(() -> completed[0] || error[0] != null);
        if (error[0] != null) {
            throw new AssertionError("call failed: " + error[0], error[0]);
        }
        assertEquals(1, values.size());
        return values.get(0);
    }

    /** What a call fails with. */
    public static Throwable error(Observable<?> call) {
        Throwable[] error = new Throwable[1];
        boolean[] completed = new boolean[1];
        call.subscribe(v -> { }, e -> error[0] = e, () -> completed[0] = true);
        Await.until(() -> completed[0] || error[0] != null);
        if (error[0] == null) {
            throw new AssertionError("call succeeded");
        }
        return error[0];
    }
}
