/*
 * Runs when init() emits in the no-argument unlock(): it subscribes the subscriber to the lock's
 * replies and then writes UNLOCKCOMMAND. The reply completes or fails the subscriber through
 * NotificationBytesAction, and a write error fails it directly.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattService;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

class ServicesAction implements Action1<BluetoothGattService> {

    final BluetoothLock bluetoothLock;

    final Subscriber subscriber;

    static {
        ELibrary.getLibrary().i1("MTAz");
    }

    ServicesAction(BluetoothLock bluetoothLock, Subscriber subscriber) {
        this.bluetoothLock = bluetoothLock;
        this.subscriber = subscriber;
    }

    @Override
    public void call(BluetoothGattService bluetoothGattService) {
        bluetoothLock.notification(subscriber);
        bluetoothLock.writeCharacteristic(bluetoothLock.wCharacteristic,
                BluetoothLock.toBytes(BluetoothLock.UNLOCKCOMMAND), subscriber);
    }

}
