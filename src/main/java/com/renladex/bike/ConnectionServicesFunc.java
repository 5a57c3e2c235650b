/*
 * First step of init(): records the new connection on the lock, drops any notification stream left
 * from an earlier connection, and starts service discovery. Because it runs under map, it returns
 * the discovery observable itself, which DeviceServicesIdentityFunc flattens next.
 */
package com.renladex.bike;

import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDeviceServices;

import rx.Observable;
import rx.functions.Func1;

class ConnectionServicesFunc implements Func1<RxBleConnection, Observable<RxBleDeviceServices>> {

    final BluetoothLock bluetoothLock;

    static {
        ELibrary.getLibrary().i1("MTA4");
    }

    ConnectionServicesFunc(BluetoothLock bluetoothLock) {
        this.bluetoothLock = bluetoothLock;
    }

    @Override
    public Observable<RxBleDeviceServices> call(RxBleConnection rxBleConnection) {
        // A new connection starts without notifications set up.
        bluetoothLock.rxBleConnection = rxBleConnection;
        bluetoothLock.notifycationObservable = null;
        return rxBleConnection.discoverServices();
    }

}
