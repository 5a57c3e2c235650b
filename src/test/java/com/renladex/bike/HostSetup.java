package com.renladex.bike;

import com.android.volley.RequestQueue;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.event.SDKEventBus;
import com.facebook.soloader.SoLoader;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.util.AdShowUtil;
import com.renladex.bike.util.WelcomeAdsUtil;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import standin.server.StandInServer;

/**
 * The host's part of starting the app under Robolectric, run before MainApplication is created:
 * there is no native library folder, so SoLoader (Fresco) loads nothing. ButterKnife's click
 * debounce is a static flag re-armed by a post to the clicked view; a test that ended before that
 * post ran would leave every later click ignored, so each test starts with it armed. Each test is
 * also a new app process for the welcome ads, the ads' show counts, the ride, the event buses and
 * the request queue, which are kept in statics: screens of earlier tests stay registered on the old buses, and a
 * sign-in that a test left unanswered would hold back every later request. So would a user-info
 * refresh or a ride summary launch left running: their flags are set until it ends.
 */
public class HostSetup implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        try {
            set(DebouncingOnClickListener.class, "enabled", true);
            newWelcomeAds();
            set(BikeManager.class, "mBikeManager", null);
            set(AdShowUtil.class, "mMapCacheAds", null);
            set(UserInfoRequester.class, "isRefreshing", false);
            set(BikeFinishActivity.class, "isStart", false);
            set(EventBus.class, "defaultInstance", null);
            set(SDKEventBus.class, "sDefault", null);
            // The request queue of the last test stops, its replies and the sign-ins it was waiting
            // for dropped: they would change this test's session. Reading the client loads it, and
            // with it the app's hosts: the stand-in server is up before.
            StandInServer.shared();
            Object client = get(SDKApiClient.class, null, "mApiClient");
            if (client != null) {
                RequestQueue queue = (RequestQueue) get(SDKApiClient.class, client, "mRequestQueue");
                queue.cancelAll(request -> true);
                queue.stop();
                set(SDKApiClient.class, "mApiClient", null);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The welcome ads of a new start of the app: what an earlier start still fetches is not its own. */
    public static void newWelcomeAds() throws ReflectiveOperationException {
        Constructor<WelcomeAdsUtil> welcomeAds = WelcomeAdsUtil.class.getDeclaredConstructor();
        welcomeAds.setAccessible(true);
        set(WelcomeAdsUtil.class, "sInstance", welcomeAds.newInstance());
    }

    private static Object get(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
