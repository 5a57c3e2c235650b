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
 * there is no native library folder, so SoLoader (Fresco) loads nothing. ButterKnife's click
 * debounce is a static flag re-armed by a post to the clicked view; a test that ended before that
 * post ran would leave every later click ignored, so each test starts with it armed. Each test is
 * also a new app process for the welcome ads and the ride, which are kept in statics.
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
