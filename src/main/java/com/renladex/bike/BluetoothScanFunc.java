/*
 * Runs the Bluetooth LE scan behind findDevice. Each scan result goes through scanResultFilter,
 * which fills the shared map keyed by lock code. Results are grouped into SCAN_SECONDS windows,
 * and ScanResultsFunc turns each window into a copy of the whole map. The contents of a window are
 * not read, so the map copy is what reaches subscribers.
 */
package com.renladex.bike;

import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

final class BluetoothScanFunc implements Func1<Object, Observable<Map<String, LLBluetoothDevice>>> {


    /**
     * Window length in seconds; with 3, a subscriber gets the current map about every three
     * seconds.
     */
    static final int SCAN_SECONDS = 3;

    final RxBleClient rxBleClient;

    final Map bluetoothMap;

    final LLBluetoothDeviceFilter filter;

    static {
        ELibrary.getLibrary().i1("MTAx");
    }


    BluetoothScanFunc(RxBleClient rxBleClient, Map bluetoothMap, LLBluetoothDeviceFilter filter) {
        this.rxBleClient = rxBleClient;

        this.bluetoothMap = bluetoothMap;

        this.filter = filter;

    }

    @Override
    public Observable<Map<String, LLBluetoothDevice>> call(Object o) {
        // The scan runs until unsubscribed; every SCAN_SECONDS the locks found so far are handed on.
        return rxBleClient.scanBleDevices()
                .filter(BluetoothScanFilterFunc.create(bluetoothMap, filter))
                .buffer(SCAN_SECONDS, TimeUnit.SECONDS)
                .flatMap(new ScanResultsFunc(this));
    }

    // Updates the RSSI of known lock devices and adds new ones accepted by the filter;
    // returns true only when a new device was added.
    static Boolean scanResultFilter(final Map bluetoothMap, final LLBluetoothDeviceFilter filter, final RxBleScanResult result) {
        Boolean added;
        // Only devices whose advertised name starts with "GB" count. The code is taken from the
        // name after its first three characters, so "GB-1234" hands "1234" to getLockCode, and any
        // exception there rejects the result.
        if (result.getBleDevice().getName() != null
                && result.getBleDevice().getName().startsWith("GB")) {
            String code;
            try {
                code = LLBluetoothDevice.getLockCode(result.getBleDevice().getName().substring(3)).trim();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // A known code only has its RSSI refreshed. Copies already handed on share the same
            // device object, so they see the new value too.
            if (bluetoothMap.containsKey(code)) {
                LLBluetoothDevice device = (LLBluetoothDevice) bluetoothMap.get(code);
                device.rssi = result.getRssi();
                added = false;
            } else {
                LLBluetoothDevice device = new LLBluetoothDevice(result.getRssi(),
                        result.getBleDevice().getBluetoothDevice(), null);
                // A new device is stored only when a filter is given and accepts it; with a null
                // filter, nothing new is ever stored.
                if (filter != null) {
                    if (filter.filter(device)) {
                        bluetoothMap.put(code, device);
                        added = true;
                    } else {
                        added = false;
                    }
                } else {
                    added = false;
                }
            }
        } else {
            added = false;
        }
        return added;
    }

}
