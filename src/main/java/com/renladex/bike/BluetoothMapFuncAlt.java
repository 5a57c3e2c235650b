/*
 * Last mapping step in findBikeWithBluetooth: takes the bikes answer and returns the devices in
 * the held map that match its lock codes, each with its bike attached. Any input other than a
 * GetBikesResponse fails the cast.
 */
package com.renladex.bike;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.edog.ELibrary;

import java.util.Map;

import rx.functions.Func1;

final class BluetoothMapFuncAlt implements Func1 {

    private final Map bluetoothMap;

    static {
        ELibrary.getLibrary().i1("OTc=");
    }

    private BluetoothMapFuncAlt(Map bluetoothMap) {
        this.bluetoothMap = bluetoothMap;
    }

    static Func1 create(Map bluetoothMap) {
        return new BluetoothMapFuncAlt(bluetoothMap);
    }

    @Override
    public Object call(Object devices) {
        return BluetoothLock.bikesWithDevices(bluetoothMap, (GetBikesResponse) devices);
    }

}
