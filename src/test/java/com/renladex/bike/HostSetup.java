package com.renladex.bike;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of starting the app under Robolectric, run before MainApplication is created:
 * there is no native library folder, so SoLoader (Fresco) loads nothing.
 */
public class HostSetup implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
