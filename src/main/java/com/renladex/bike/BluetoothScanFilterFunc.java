/*
 * Predicate for the scan's filter step: hands each scan result to scanResultFilter, together with
 * the map being filled and the caller's device filter. A result passes only when it added a new
 * lock to the map; known locks just get their RSSI updated as a side effect.
 */
package com.renladex.bike;

import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.Map;

import rx.functions.Func1;

final class BluetoothScanFilterFunc implements Func1 {

    private final Map bluetoothMap;

    private final LLBluetoothDeviceFilter filter;

    static {
        ELibrary.getLibrary().i1("OTk=");
    }

    private BluetoothScanFilterFunc(Map bluetoothMap, LLBluetoothDeviceFilter filter) {
        this.bluetoothMap = bluetoothMap;

        this.filter = filter;
    }

    static Func1 create(Map bluetoothMap, LLBluetoothDeviceFilter filter) {
        return new BluetoothScanFilterFunc(bluetoothMap, filter);
    }

    @Override
    public Object call(Object o) {
        return BluetoothScanFunc.scanResultFilter(bluetoothMap, filter, (RxBleScanResult) o);
    }

}
