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
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Wraps one lock device and the BLE client used to reach it; the GATT fields hold per-connection
 * state.
 */
public class BluetoothLock {
    private static final String LOCKCOMMAND = "01000000000000000000000000000000";
    private static final String UNLOCKCOMMAND = "00000000000000000000000000000000";

    public static final String LOCKSUCCESS = "0100";
    public static final String UNLOCKSUCCESS = "0200";

    private Context context;
    public LLBluetoothDevice device;
    private String key;
    private Observable<byte[]> notifycationObservable;


    private RxBleConnection rxBleConnection;
    private BluetoothGattService bluetoothGattService;
    private BluetoothGattCharacteristic nCharacteristic;
    private BluetoothGattCharacteristic wCharacteristic;

    private RxBleClient rxBleClient;

    static {
        // Runs once, when the class is first initialized, before any constructor or static method
        // here takes effect.
        ELibrary.getLibrary().i1("MTEw");
    }


    /**
     * Only stores references; no scan or connection starts until a method is subscribed to.
     */
    public BluetoothLock(Context context, LLBluetoothDevice device, RxBleClient rxBleClient, String key) {
        this.device = device;
        this.rxBleClient = rxBleClient;
        this.context = context;
        this.key = key;
    }

    public Observable<byte[]> unlock(final Action1<byte[]> notifycationCallback, final Action1<Throwable> notifycationErrorCallback) {


        return null;

    }

    public Observable<byte[]> lock(final Action1<byte[]> notifycationCallback, final Action1<Throwable> notifycationErrorCallback) {


        return null;

    }

    public Observable<byte[]> unlock() {

        return null;
    }

    // Subscribes to the lock's GATT service and forwards errors to the given subscriber.
    static void unlockOnSubscribe(BluetoothLock lock, Subscriber subscriber) {
        // init is called for each subscription, so every subscriber triggers its own service
        // setup.
        Observable<BluetoothGattService> observable = lock.init();
        ServicesAction servicesAction = new ServicesAction(lock, subscriber);
        // Errors from init go to the subscriber through SubscriberErrorAction instead of being
        // thrown here.
        observable.subscribe(servicesAction, SubscriberErrorAction.create(subscriber));
    }


    public static List<LLBluetoothDevice> removeUnStandard(final List<LLBluetoothDevice> devices, final int maxRssi, final int minRssi) {

        return null;

    }


    public static Observable<Map<String, LLBluetoothDevice>> findDevice(final Context context, final LLBluetoothDeviceFilter filter) {

        return null;
    }


    public static Observable<List<LLBluetoothDevice>> findBikeWithBluetooth(final Context context, final LLBluetoothDeviceFilter filter, final Bike lockCodeBike) {

        return null;

    }


    /**
     * Mutates bluetoothMap: serverMap entries are added and replace equal keys. Only the merged
     * key set is sent, e.g. keys {A, B} plus {B, C} give A, B, C in map iteration order.
     */
    static com.renladex.bike.model.request.Bike mergeBluetoothMap(Map bluetoothMap, Map serverMap) {
        bluetoothMap.putAll(serverMap);
        List<String> bluetoothList = new ArrayList(bluetoothMap.keySet());
        return com.renladex.bike.model.request.Bike.instance(null, null, bluetoothList, null, 2);
    }

    /**
     * Keeps only server bikes whose lockCode matches a scanned device, in server order.
     * getBikesResponse.data and its items must be non-null.
     */
    static List<LLBluetoothDevice> bikesWithDevices(Map bluetoothMap, GetBikesResponse getBikesResponse) {
        List<LLBluetoothDevice> blueDevice = new ArrayList<>();
        for (com.renladex.bike.model.response.Bike item : getBikesResponse.data.items) {
            LLBluetoothDevice dl = (LLBluetoothDevice) bluetoothMap.get(item.lockCode);
            if (dl != null) {
                // Sets the bike on the shared map entry itself. If two items share a lockCode, the
                // device is listed twice and keeps the last bike.
                dl.bike = item;
                blueDevice.add(dl);
            }
        }
        return blueDevice;
    }


    private void writeCharacteristic(final BluetoothGattCharacteristic characteristic, final byte[] bytes, Subscriber<? super byte[]> unlockSub) {


    }

    static void ignoreBytes(byte[] bytes) {
    }


    private Observable<Observable<byte[]>> setupNotification(final BluetoothGattCharacteristic characteristics) {

        return null;
    }


    private void notification(final Subscriber<? super byte[]> unlockSubscriber) {
    }


    private Observable<byte[]> notifycation() {

        return null;
    }


    private Observable<byte[]> writeCharacteristic(final BluetoothGattCharacteristic characteristics, final byte[] bytes) {

        return null;
    }




    private Observable<BluetoothGattService> init() {

        return null;

    }

}
