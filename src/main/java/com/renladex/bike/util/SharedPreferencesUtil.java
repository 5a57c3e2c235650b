/*
 * Keeps two one-time flags in the private preferences file bike_prefs. Each setter stores true
 * with apply, and each getter reads with false as the default, so a fresh install counts as a
 * first Bluetooth unlock and as not having seen the welcome guide.
 */
package com.renladex.bike.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags the app keeps across runs.
 */
public class SharedPreferencesUtil {

    /**
     * Renaming the file or either key makes every install read the defaults again, as if neither
     * flag had ever been set.
     */
    private static final String PREFS_NAME = "bike_prefs";
    private static final String KEY_USED_BLUETOOTH_UNLOCK = "used_bluetooth_unlock";
    private static final String KEY_SHOWED_WELCOME_GUIDE = "showed_welcome_guide";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until setHasUsedBluetton was called.
     */
    public static boolean hasFirstUseBluetoothUnlock(Context context) {
        // Negated, so an absent key reads as a first use until setHasUsedBluetton stores true.
        return !prefs(context).getBoolean(KEY_USED_BLUETOOTH_UNLOCK, false);
    }

    public static void setHasUsedBluetton(Context context) {
        prefs(context).edit().putBoolean(KEY_USED_BLUETOOTH_UNLOCK, true).apply();
    }

    public static boolean hasShowedWelcomeGuide(Context context) {
        return prefs(context).getBoolean(KEY_SHOWED_WELCOME_GUIDE, false);
    }

    public static void setShowedWelcomeGuide(Context context) {
        prefs(context).edit().putBoolean(KEY_SHOWED_WELCOME_GUIDE, true).apply();
    }
}
