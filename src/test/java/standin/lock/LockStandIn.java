package standin.lock;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.renladex.bike.common.AppConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for a bike's Bluetooth lock (a device), played through Robolectric's Bluetooth shadows.
 * It shows its name ("GB" and its lock code) to LE scans, offers the lock service of
 * common.AppConstants (index 0 or 1) with its notify and write characteristics, and answers the
 * 16-byte commands written to it as BluetoothLock writes them: unlock (first byte 00) with the
 * notification "0200", lock (first byte 01) with "0100". A mute lock connects but never answers.
 */
public final class LockStandIn {
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902); the app writes to it
     * to turn on notifications of the notify characteristic.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    /** The commands written to the lock, as hex. */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    /**
     * Read on the reply threads while a test may set it from its own thread. When true, writes are
     * still recorded but no notification follows. It is checked at write time, not when the reply
     * would be sent.
     */
    public volatile boolean mute;
    /**
     * Signal strength handed to each scan callback.
     */
    private final int rssi;
    /**
     * Picks the entry used from each of AppConstants.LOCK_SERVICEID, LOCK_C_N and LOCK_C_W, so it
     * must be a valid index into all three arrays.
     */
    private final int index;

    /** Bluetooth and location on, location granted: what an LE scan needs. */
    public static void switchOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted so that the app passes whichever of the two it checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        // Both providers are switched on so that a check of either GPS or network location passes.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    public LockStandIn(String name, String mac, int rssi, int index) {
        this.rssi = rssi;
        this.index = index;
        // getRemoteDevice throws IllegalArgumentException unless mac is a well-formed Bluetooth
        // address such as "AA:BB:CC:DD:EE:FF".
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Robolectric calls connected with the new BluetoothGatt whenever the app calls
        // connectGatt on this device.
        shadowOf(device).setGattConnectionInterceptor(this::connected);
    }

    /** Waits (up to 10 s) for a running LE scan and shows itself to it. */
    public void advertise() {
        Set<BluetoothAdapter.LeScanCallback> scans = shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks();
        // Polls for up to 30000 ms (30 s).
        long end = System.currentTimeMillis() + 30000;
        while (scans.isEmpty() && System.currentTimeMillis() < end) {
            // Idling the main looper lets app code posted there run, such as the code that starts
            // the scan. The set is then fetched again after a 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
            scans = shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks();
        }
        // If the deadline passes with no scan registered, the set is empty and nothing is
        // advertised, with no error. Otherwise each registered callback gets the device once, with
        // an empty scan record.
        for (BluetoothAdapter.LeScanCallback scan : scans) {
            scan.onLeScan(device, rssi, new byte[0]);
        }
    }

    private void connected(BluetoothGatt gatt) {
        // A fresh service is built on every connection, so a reconnect gets new characteristic
        // objects.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(AppConstants.LOCK_SERVICEID[index]), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(AppConstants.LOCK_C_N[index]),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(AppConstants.LOCK_C_W[index]),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        // Robolectric's shadow accepts setCharacteristicNotification only for characteristics
        // allowed here.
        shadow.allowCharacteristicNotification(notify);
        // The callback the app passed to connectGatt. The wrapper forwards to it.
        BluetoothGattCallback app = shadow.getGattCallback();
        // The four pass-through overrides forward unchanged. Callbacks not overridden here reach
        // BluetoothGattCallback's empty defaults, so the app does not see them.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                app.onCharacteristicChanged(gatt, characteristic);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // Forwarding first means the app sees its write complete before any reply is
                // scheduled.
                app.onCharacteristicWrite(gatt, characteristic, status);
                String command = hex(characteristic.getValue());
                commands.add(command);
                // Example: a 16-byte write starting with byte 0x00 becomes 32 hex characters "00…"
                // and gets "0200"; one starting 0x01 gets "0100". Any other length or first byte
                // gets no reply, but it is still recorded above.
                String reply = command.length() != 32 ? null : command.startsWith("00") ? "0200" : command.startsWith("01") ? "0100" : null;
                // An identity check against this connection's write characteristic, so writes to
                // any other characteristic are recorded but never answered.
                if (characteristic == write && reply != null && !mute) {
                    // The lock turns its motor, then tells.
                    later(() -> {
                        notify.setValue(bytes(reply));
                        // Calls the app's callback directly, not the wrapper, and does so from the
                        // background thread rather than the main looper.
                        app.onCharacteristicChanged(gatt, notify);
                    });
                }
            }
        });
        // Deferred so that connectGatt returns to the app before the connected state arrives. The
        // shadow delivers that event to the wrapper set above.
        later(() -> shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /**
     * Starts a new thread for each call and runs the task after about 100 ms. Two deferred tasks
     * are ordered only by their timing.
     */
    private static void later(Runnable runnable) {
        new Thread(() -> {
            pause(100);
            runnable.run();
        }).start();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError rather than letting the caller go on early.
            // This fails a test only when it happens on the test's own thread.
            throw new AssertionError(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // For a Byte argument, Formatter adds 256 to negative values, so (byte) 0xFF gives
            // "ff", not a sign-extended string.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] bytes(String hex) {
        // Expects an even-length hex string. With odd lengths the last character is dropped
        // because the division floors; "0200" gives {0x02, 0x00}.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt yields 0 to 255 and the cast wraps values above 127, so "ff" gives -1. A
            // non-hex pair throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
