/*
 * Mapping step in findBikeWithBluetooth: each scan emission, a map from lock code to device, is
 * merged into the held accumulating map and turned into a bike request that lists every code.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import java.util.Map;

import rx.functions.Func1;

final class BluetoothMapFunc implements Func1 {

    private final Map bluetoothMap;

    static {
        ELibrary.getLibrary().i1("OTY=");
    }

    private BluetoothMapFunc(Map bluetoothMap) {
        this.bluetoothMap = bluetoothMap;
    }

    static Func1 create(Map bluetoothMap) {
        return new BluetoothMapFunc(bluetoothMap);
    }

    @Override
    public Object call(Object devices) {
        return BluetoothLock.mergeBluetoothMap(bluetoothMap, (Map) devices);
    }

}
