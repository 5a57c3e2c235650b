/*
 * Finds bike locks over Bluetooth LE and sends them lock and unlock commands. Discovery scans for
 * devices whose name starts with "GB", collects them in a map keyed by lock code, asks the server
 * for the bikes with those codes and pairs each returned bike with its device. A command opens a
 * connection through init(), whose chain of functions stores the connection, the chosen GATT
 * service and its notify and write characteristics on this object. Only after that chain emits may
 * notifycation() and writeCharacteristic() be used. In the no-argument unlock(), the lock's reply
 * arrives as a notification and is judged by its hex form.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class BluetoothLock {
    /**
     * Each command is 32 hex digits, which toBytes sends as 16 bytes.
     */
    static final String LOCKCOMMAND = "01000000000000000000000000000000";
    static final String UNLOCKCOMMAND = "00000000000000000000000000000000";

    /**
     * These are compared with the start of a reply turned into hex by toHex, so a reply of
     * "0200ab" matches UNLOCKSUCCESS.
     */
    public static final String LOCKSUCCESS = "0100";
    public static final String UNLOCKSUCCESS = "0200";

    private Context context;
    /**
     * The scanned device; its address picks the peripheral that init() connects to.
     */
    public LLBluetoothDevice device;
    private String key;
    /**
     * Cached shared notification stream for the current connection; ConnectionServicesFunc sets it
     * to null on every new connection, so notifycation() builds it again.
     */
    Observable<byte[]> notifycationObservable;


    /**
     * Set by the init() chain: the connection by ConnectionServicesFunc, and the service and both
     * characteristics by DeviceServicesFunc. They stay null until that chain has run, and the
     * command methods read them.
     */
    RxBleConnection rxBleConnection;
    BluetoothGattService bluetoothGattService;
    BluetoothGattCharacteristic nCharacteristic;
    BluetoothGattCharacteristic wCharacteristic;

    private RxBleClient rxBleClient;

    static {
        ELibrary.getLibrary().i1("MTEw");
    }


    /**
     * Nothing connects here; a connection opens only when an observable returned by unlock or lock
     * is subscribed.
     */
    public BluetoothLock(Context context, LLBluetoothDevice device, RxBleClient rxBleClient, String key) {
        this.device = device;
        this.rxBleClient = rxBleClient;
        this.context = context;
        this.key = key;
    }

    /**
     * Each subscription opens a new connection and writes the unlock command once the service has
     * been checked. Every notification from the lock is emitted and passed to notifycationCallback
     * without its content being checked.
     */
    public Observable<byte[]> unlock(final Action1<byte[]> notifycationCallback, final Action1<Throwable> notifycationErrorCallback) {
        // Each error reaches the error callback once: the connection's here, the command's in
        // NotificationFunc.
        return init().doOnError(notifycationErrorCallback)
                .flatMap(new NotificationFunc(this, notifycationCallback, notifycationErrorCallback));
    }

    /**
     * Works like the callback form of unlock but writes LOCKCOMMAND through NotificationRetryFunc;
     * replies are passed on as they arrive.
     */
    public Observable<byte[]> lock(final Action1<byte[]> notifycationCallback, final Action1<Throwable> notifycationErrorCallback) {
        return init().doOnError(notifycationErrorCallback)
                .flatMap(new NotificationRetryFunc(this, notifycationCallback, notifycationErrorCallback));
    }

    /**
     * Unlike the callback form, this observable emits the first reply that starts with
     * UNLOCKSUCCESS and then completes, or fails with IllegalStateException for any other reply;
     * see NotificationBytesAction.
     */
    public Observable<byte[]> unlock() {
        return Observable.create(BluetoothLockOnSubscribe.create(this));
    }

    // Subscribes to the lock's GATT service and forwards errors to the given subscriber.
    static void unlockOnSubscribe(BluetoothLock lock, Subscriber subscriber) {
        Observable<BluetoothGattService> observable = lock.init();
        ServicesAction servicesAction = new ServicesAction(lock, subscriber);
        observable.subscribe(servicesAction, SubscriberErrorAction.create(subscriber));
    }


    /**
     * Returns a new list of the devices whose RSSI lies in [minRssi, maxRssi], both ends included,
     * in their original order. With maxRssi -40 and minRssi -90, RSSI values -40 and -60 stay and
     * -95 is dropped. If minRssi is above maxRssi the result is empty.
     */
    public static List<LLBluetoothDevice> removeUnStandard(final List<LLBluetoothDevice> devices, final int maxRssi, final int minRssi) {
        List<LLBluetoothDevice> standard = new ArrayList<>();
        for (LLBluetoothDevice device : devices) {
            if (device.rssi >= minRssi && device.rssi <= maxRssi) {
                standard.add(device);
            }
        }
        return standard;
    }


    /**
     * Each call makes its own client and map. The scan starts only when the result is subscribed,
     * and each emission is a copy of all locks found so far, keyed by lock code.
     */
    public static Observable<Map<String, LLBluetoothDevice>> findDevice(final Context context, final LLBluetoothDeviceFilter filter) {
        RxBleClient rxBleClient = RxBleClient.create(context);
        Map<String, LLBluetoothDevice> bluetoothMap = new HashMap<>();
        return Observable.just(rxBleClient).flatMap(new BluetoothScanFunc(rxBleClient, bluetoothMap, filter));
    }


    /**
     * Each scan emission is merged into a second map, turned into one request listing every lock
     * code seen so far, and answered either by the server or by lockCodeBike alone. The bikes in
     * the answer are then attached to their devices, giving one answer per scan emission.
     */
    public static Observable<List<LLBluetoothDevice>> findBikeWithBluetooth(final Context context, final LLBluetoothDeviceFilter filter, final Bike lockCodeBike) {
        Map<String, LLBluetoothDevice> bluetoothMap = new HashMap<>();
        Func1<Map<String, LLBluetoothDevice>, com.renladex.bike.model.request.Bike> lockCodes = BluetoothMapFunc.create(bluetoothMap);
        Func1<GetBikesResponse, List<LLBluetoothDevice>> withBikes = BluetoothMapFuncAlt.create(bluetoothMap);
        return findDevice(context, filter).map(lockCodes)
                .flatMap(new LockCodeBikeFunc(lockCodeBike, bluetoothMap)).map(withBikes);
    }


    /**
     * Adds the scan's copy to the accumulated map, so codes from earlier emissions stay and the
     * request lists every key; for a duplicate code, the newer device replaces the older one.
     */
    static com.renladex.bike.model.request.Bike mergeBluetoothMap(Map bluetoothMap, Map serverMap) {
        bluetoothMap.putAll(serverMap);
        List<String> bluetoothList = new ArrayList(bluetoothMap.keySet());
        return com.renladex.bike.model.request.Bike.instance(null, null, bluetoothList, null, 2);
    }

    /**
     * Follows the server's order and skips items whose lock code has no device. Each match writes
     * the item into its device's bike field, changing the objects shared with the map. If two
     * items share a lock code, that device appears twice and holds the later item.
     */
    static List<LLBluetoothDevice> bikesWithDevices(Map bluetoothMap, GetBikesResponse getBikesResponse) {
        List<LLBluetoothDevice> blueDevice = new ArrayList<>();
        for (com.renladex.bike.model.response.Bike item : getBikesResponse.data.items) {
            LLBluetoothDevice lockDevice = (LLBluetoothDevice) bluetoothMap.get(item.lockCode);
            if (lockDevice != null) {
                lockDevice.bike = item;
                blueDevice.add(lockDevice);
            }
        }
        return blueDevice;
    }


    /**
     * The bytes returned by the write are dropped and only its error reaches the subscriber; the
     * lock's answer comes through notification().
     */
    void writeCharacteristic(final BluetoothGattCharacteristic characteristic, final byte[] bytes, Subscriber<? super byte[]> unlockSub) {
        writeCharacteristic(characteristic, bytes).subscribe(BluetoothLock::ignoreBytes, SubscriberErrorAction.create(unlockSub));
    }

    static void ignoreBytes(byte[] bytes) {
    }


    private Observable<Observable<byte[]>> setupNotification(final BluetoothGattCharacteristic characteristics) {
        return rxBleConnection.setupNotification(characteristics);
    }


    /**
     * Subscribes NotificationBytesAction to the shared stream, so the lock's reply either
     * completes or fails the subscriber.
     */
    void notification(final Subscriber<? super byte[]> unlockSubscriber) {
        notifycation().subscribe(new NotificationBytesAction(this, unlockSubscriber), SubscriberErrorAction.create(unlockSubscriber));
    }


    /**
     * setupNotification yields an observable of notification observables, which IdentityBytesFunc
     * flattens into plain replies. share() lets every current subscriber use one notification
     * setup instead of asking the connection again.
     */
    Observable<byte[]> notifycation() {
        // One notification stream per connection, shared by the commands sent over it.
        if (notifycationObservable == null) {
            notifycationObservable = setupNotification(nCharacteristic).flatMap(new IdentityBytesFunc(this)).share();
        }
        return notifycationObservable;
    }


    /**
     * Must be called only after init() has emitted, because rxBleConnection is null before that.
     */
    Observable<byte[]> writeCharacteristic(final BluetoothGattCharacteristic characteristics, final byte[] bytes) {
        return rxBleConnection.writeCharacteristic(characteristics, bytes);
    }

    // Commands and replies travel as the bytes their hex strings spell, e.g. "0200" is {0x02, 0x00}.
    static byte[] toBytes(String hex) {
        // Each pair of hex digits makes one byte, and with an odd length the last digit is
        // dropped, so "020" gives one byte. parseInt throws NumberFormatException for a pair that
        // is not hex.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low 8 bits, so "ff" (255) becomes -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Writes two lowercase digits per byte. A negative byte prints unsigned, so -1 gives "ff", the
     * reverse of toBytes; an empty array gives "".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }




    /**
     * Steps in order: store the connection and start service discovery, flatten the nested
     * observable, pick the first known lock service, and fail unless both characteristics exist.
     * GattServiceFunc reads the fields DeviceServicesFunc wrote, so those two must stay in this
     * order. The false passed to establishConnection turns off auto-connect.
     */
    private Observable<BluetoothGattService> init() {
        // The connection lasts as long as the subscription; the lock's service and
        // characteristics are kept for the commands.
        return rxBleClient.getBleDevice(device.device.getAddress())
                .establishConnection(context, false)
                .map(new ConnectionServicesFunc(this))
                .flatMap(new DeviceServicesIdentityFunc(this))
                .flatMap(new DeviceServicesFunc(this))
                .flatMap(new GattServiceFunc(this));
    }

}
