package com.renladex.bike;

import android.bluetooth.BluetoothGattService;

import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sends the lock command for lock() once init() has found the lock service. Like NotificationFunc,
 * it merges this connection's shared notification stream with the write of LOCKCOMMAND and drops
 * the write's own output. Every reply and error is passed to the caller's callbacks without its
 * content being checked, and the service argument is not read.
 */
class NotificationRetryFunc implements Func1<BluetoothGattService, Observable<byte[]>> {

    final BluetoothLock bluetoothLock;

    final Action1<byte[]> notifycationCallback;

    final Action1<Throwable> notifycationErrorCallback;

    static {
        ELibrary.getLibrary().i1("MTA1");
    }

    NotificationRetryFunc(final BluetoothLock bluetoothLock, final Action1<byte[]> notifycationCallback, final Action1<Throwable> notifycationErrorCallback) {
        this.bluetoothLock = bluetoothLock;
        this.notifycationCallback = notifycationCallback;
        this.notifycationErrorCallback = notifycationErrorCallback;
    }

    @Override
    public Observable<byte[]> call(BluetoothGattService ignoreBluetoothGattService) {
        // Same as NotificationFunc with the lock command, on the notifications of this connection.
        return bluetoothLock.notifycation()
                .mergeWith(bluetoothLock.writeCharacteristic(bluetoothLock.wCharacteristic,
                        BluetoothLock.toBytes(BluetoothLock.LOCKCOMMAND)).ignoreElements())
                .doOnNext(notifycationCallback)
                .doOnError(notifycationErrorCallback);
    }

}
