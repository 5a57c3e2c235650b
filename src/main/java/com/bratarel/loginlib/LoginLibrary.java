package com.bratarel.loginlib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.bratarel.loginlib.event.SDKEventBus;
import com.bratarel.loginlib.event.SignedInEvent;
import com.bratarel.loginlib.ui.SignInActivity;

/**
 * The login library's entry: set up once by the Application, then keeps the session (its id and
 * the signed-in member) across starts and opens the sign-in screen.
 */
public class LoginLibrary {
    public static final String ACTION_ANONYMOUS_SIGN_IN = "com.bratarel.loginlib.ANONYMOUS_SIGN_IN";
    public static final String ACTION_SESSION_EXPIRES = "com.bratarel.loginlib.SESSION_EXPIRES";
    public static final String ACTION_RENEW = "com.bratarel.loginlib.RENEW";

    private static final String PREFS = "loginlib_session";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_MOBILE = "mobile";

    private static volatile LoginLibrary sInstance;

    /** The app's name towards the servers: the "application" parameter of its requests. */
    public static String sApplication;

    private Application mApplication;

    public static LoginLibrary getInstance() {
        if (sInstance == null) {
            synchronized (LoginLibrary.class) {
                if (sInstance == null) {
                    sInstance = new LoginLibrary();
                }
            }
        }
        return sInstance;
    }

    /** To be called from Application.onCreate, before SDKApiClient is used. */
    public void setup(Application application) {
        mApplication = application;
        sApplication = application.getPackageName();
    }

    public Context getApplicationContext() {
        return mApplication;
    }

    public String getSessionId() {
        return prefs().getString(KEY_SESSION_ID, null);
    }

    public boolean isUserSignedIn() {
        return prefs().getString(KEY_MOBILE, null) != null;
    }

    public void goSignIn() {
        mApplication.startActivity(new Intent(mApplication, SignInActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Keeps the session a sign-in, renewal or registration answered with; {@code mobile} is null for
     * an anonymous one. A member's sign-in is posted as SignedInEvent when {@code announce}.
     */
    public void saveSession(String sessionId, String mobile, boolean announce) {
        prefs().edit().putString(KEY_SESSION_ID, sessionId).putString(KEY_MOBILE, mobile).apply();
        if (announce && mobile != null) {
            SDKEventBus.getDefault().post(new SignedInEvent(mobile));
        }
    }

    public void clearSession() {
        prefs().edit().clear().apply();
    }

    public void broadcastAnonymousSignIn() {
        broadcast(ACTION_ANONYMOUS_SIGN_IN);
    }

    /** A signed-in member lost the session and could not even get an anonymous one. */
    public void broadcastSessionExpires() {
        clearSession();
        broadcast(ACTION_SESSION_EXPIRES);
    }

    public void broadcastRenew() {
        broadcast(ACTION_RENEW);
    }

    /** After a failed renewal the kept session is no use: the next request starts a new one. */
    public void clearCacheIfNecessary() {
        if (getSessionId() != null) {
            clearSession();
        }
    }

    private void broadcast(String action) {
        LocalBroadcastManager.getInstance(mApplication).sendBroadcast(new Intent(action));
    }

    private SharedPreferences prefs() {
        return mApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
