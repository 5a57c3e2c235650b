/*
 * Flattens the observable of notification observables that setupNotification returns; returned
 * unchanged inside flatMap in notifycation(), it yields the reply bytes.
 */
package com.renladex.bike;

import rx.Observable;
import rx.functions.Func1;

class IdentityBytesFunc implements Func1<Observable<byte[]>, Observable<byte[]>> {

    final BluetoothLock bluetoothLock;

    IdentityBytesFunc(BluetoothLock bluetoothLock) {
        this.bluetoothLock = bluetoothLock;
    }

    @Override
    public Observable<byte[]> call(Observable<byte[]> bytesObservable) {
        return bytesObservable;
    }

}
