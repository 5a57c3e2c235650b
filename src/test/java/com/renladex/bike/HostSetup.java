package com.renladex.bike;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of starting the app under Robolectric, run before MainApplication is created:
 * there is no native library folder, so SoLoader (Fresco) loads nothing. ButterKnife's click
 * debounce is a static flag re-armed by a post to the clicked view; a test that ended before that
 * post ran would leave every later click ignored, so each test starts with it armed.
 */
public class HostSetup implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
