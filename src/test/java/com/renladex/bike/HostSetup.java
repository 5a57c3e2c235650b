package com.renladex.bike;

import com.facebook.soloader.SoLoader;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.util.WelcomeAdsUtil;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part of starting the app under Robolectric, run before MainApplication is created:
 * there is no native library folder, so SoLoader (Fresco) loads nothing. Each test is a new app
 * process, whose statics start afresh: no ButterKnife click is still being debounced (a test that
 * ends before the re-enabling post ran would leave every later click ignored), and the welcome ads
 * and the ride start unknown.
 */
public class HostSetup implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        try {
            set(DebouncingOnClickListener.class, "enabled", true);
            Constructor<WelcomeAdsUtil> welcomeAds = WelcomeAdsUtil.class.getDeclaredConstructor();
            welcomeAds.setAccessible(true);
            set(WelcomeAdsUtil.class, "sInstance", welcomeAds.newInstance());
            set(BikeManager.class, "mBikeManager", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
