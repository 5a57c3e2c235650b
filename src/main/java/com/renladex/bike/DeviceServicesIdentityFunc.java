/*
 * Flattens the nested observable that ConnectionServicesFunc produces under map. Returned
 * unchanged inside flatMap, it makes init() carry the discovered services themselves; the stored
 * lock is not read.
 */
package com.renladex.bike;

import com.polidea.rxandroidble.RxBleDeviceServices;

import rx.Observable;
import rx.functions.Func1;

class DeviceServicesIdentityFunc implements Func1<Observable<RxBleDeviceServices>, Observable<RxBleDeviceServices>> {

    final BluetoothLock bluetoothLock;

    DeviceServicesIdentityFunc(BluetoothLock bluetoothLock) {
        this.bluetoothLock = bluetoothLock;
    }

    @Override
    public Observable<RxBleDeviceServices> call(Observable<RxBleDeviceServices> rxBleDeviceServicesObservable) {


        return rxBleDeviceServicesObservable;

    }

}
