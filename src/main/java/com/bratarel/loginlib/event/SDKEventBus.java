package com.bratarel.loginlib.event;

import de.greenrobot.event.EventBus;

/**
 * The login library's own event bus, apart from the app's default one.
 */
public class SDKEventBus extends EventBus {
    private static volatile SDKEventBus sDefault;

    public static SDKEventBus getDefault() {
        if (sDefault == null) {
            synchronized (SDKEventBus.class) {
                if (sDefault == null) {
                    sDefault = new SDKEventBus();
                }
            }
        }
        return sDefault;
    }
}
