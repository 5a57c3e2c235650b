/*
 * Round-trips local storage helpers in one test. SnappyDBUtil objects are stored under a key and a
 * named store, and the SharedPreferencesUtil first-use flags are set. The test then checks the
 * Bluetooth black list and the lock search filter. The address black-listed midway is the one the
 * filter later refuses, so the order of steps matters.
 */
package com.renladex.bike.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.renladex.bike.cache.BluetoothBlackList;
import com.renladex.bike.model.LLBluetoothDevice;

import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    /**
     * Holds a Joda date, a Joda interval and a list, so saving and reading it back shows these
     * field types survive the store.
     */
    public static class Kept {
        LocalDate day;
        Interval ride;
        List<String> paths = new ArrayList<>();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsObjectsFlagsAndBlackList() {
        Kept kept = new Kept();
        kept.day = new LocalDate(2024, 2, 29);
        kept.ride = new Interval(1_000_000L, 4_600_000L);
        kept.paths.add("/a/1_welcome_flash.png");
        // The third argument names the store: the same key read under Cache_Ads gives null.
        SnappyDBUtil.saveObject("db_key_test", kept, "Ads");

        Kept read = SnappyDBUtil.getObject("db_key_test", Kept.class, "Ads");
        assertEquals(kept.day, read.day);
        // The interval from 1,000,000 to 4,600,000 ms reads back with a duration of 3,600,000 ms,
        // one hour.
        assertEquals(3_600_000L, read.ride.toDurationMillis());
        assertEquals(kept.paths, read.paths);
        assertNull(SnappyDBUtil.getObject("db_key_test", Kept.class, "Cache_Ads"));
        // Saving null under the key makes the next read return null.
        SnappyDBUtil.saveObject("db_key_test", null, "Ads");
        assertNull(SnappyDBUtil.getObject("db_key_test", Kept.class, "Ads"));

        // hasFirstUseBluetoothUnlock is true until setHasUsedBluetton is called, while the
        // welcome-guide flag starts false until it is set.
        assertTrue(SharedPreferencesUtil.hasFirstUseBluetoothUnlock(context));
        SharedPreferencesUtil.setHasUsedBluetton(context);
        assertFalse(SharedPreferencesUtil.hasFirstUseBluetoothUnlock(context));
        assertFalse(SharedPreferencesUtil.hasShowedWelcomeGuide(context));
        SharedPreferencesUtil.setShowedWelcomeGuide(context);
        assertTrue(SharedPreferencesUtil.hasShowedWelcomeGuide(context));

        BluetoothBlackList blackList = BluetoothBlackList.get(context);
        assertFalse(blackList.isExit("AA:BB:CC:00:11:22"));
        blackList.put("AA:BB:CC:00:11:22");
        // A fresh get sees the entry, so it outlives the instance that added it.
        assertTrue(BluetoothBlackList.get(context).isExit("AA:BB:CC:00:11:22"));
        assertFalse(blackList.isExit("AA:BB:CC:00:11:23"));

        // A search keeps locks in the signal window, off the black list, and the pointed one.
        LLBluetoothDeviceFilter filter = new LLBluetoothDeviceFilter(context).minRssi(-90).maxRssi(-30);
        // -60 lies inside -90..-30 and passes; -95 and -20 fall outside it, and the black-listed
        // address is refused even at -60.
        assertTrue(filter.filter(lock("AA:BB:CC:00:11:23", "GB-12", -60)));
        assertFalse(filter.filter(lock("AA:BB:CC:00:11:23", "GB-12", -95)));
        assertFalse(filter.filter(lock("AA:BB:CC:00:11:23", "GB-12", -20)));
        assertFalse(filter.filter(lock("AA:BB:CC:00:11:22", "GB-12", -60)));
        // With lock code 2042 pointed, the device named GB-12 still passes while GB-13, at an
        // allowed address and signal, is refused.
        filter.pointLockCode("2042");
        assertTrue(filter.filter(lock("AA:BB:CC:00:11:23", "GB-12", -60)));
        assertFalse(filter.filter(lock("AA:BB:CC:00:11:24", "GB-13", -60)));
    }

    /**
     * Gets a device for the address from the default adapter, names it through its Robolectric
     * shadow and wraps it with the given signal strength and a null third argument.
     */
    private static LLBluetoothDevice lock(String mac, String name, int rssi) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        Shadows.shadowOf(device).setName(name);
        return new LLBluetoothDevice(rssi, device, null);
    }
}
