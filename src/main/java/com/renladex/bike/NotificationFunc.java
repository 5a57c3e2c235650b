/*
 * Sends the unlock command for the callback form of unlock() once init() has found the lock
 * service. It merges the shared notification stream with the write, whose own output
 * ignoreElements drops, so only replies are emitted. Each reply and any error go to the caller's
 * callbacks. The service argument is not read, because the characteristics are already stored on
 * the lock.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattService;

import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

class NotificationFunc implements Func1<BluetoothGattService, Observable<byte[]>> {

    final BluetoothLock bluetoothLock;

    final Action1<byte[]> notifycationCallback;

    final Action1<Throwable> notifycationErrorCallback;

    static {
        ELibrary.getLibrary().i1("MTA0");
    }

    NotificationFunc(BluetoothLock bluetoothLock, final Action1<byte[]> notifycationCallback, final Action1<Throwable> notifycationErrorCallback) {
        this.bluetoothLock = bluetoothLock;

        this.notifycationCallback = notifycationCallback;

        this.notifycationErrorCallback = notifycationErrorCallback;

    }

    @Override
    public Observable<byte[]> call(BluetoothGattService bluetoothGattService) {
        // Notifications are set up before the unlock command is written, so the reply is not missed.
        return bluetoothLock.notifycation()
                .mergeWith(bluetoothLock.writeCharacteristic(bluetoothLock.wCharacteristic,
                        BluetoothLock.toBytes(BluetoothLock.UNLOCKCOMMAND)).ignoreElements())
                .doOnNext(notifycationCallback)
                .doOnError(notifycationErrorCallback);
    }

}
