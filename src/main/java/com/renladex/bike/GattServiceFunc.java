/*
 * Last step of init(): passes the chosen service on only if DeviceServicesFunc found both its
 * notify and write characteristics, and otherwise fails with the service's UUID. Because it reads
 * fields set by the previous step, it must stay after DeviceServicesFunc in the chain.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.edog.ELibrary;
import com.polidea.rxandroidble.exceptions.BleCharacteristicNotFoundException;

import rx.Observable;
import rx.functions.Func1;

class GattServiceFunc implements Func1<BluetoothGattService, Observable<BluetoothGattService>> {

    final BluetoothLock bluetoothLock;

    static {
        ELibrary.getLibrary().i1("MTA2");
    }

    GattServiceFunc(BluetoothLock bluetoothLock) {
        this.bluetoothLock = bluetoothLock;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public Observable<BluetoothGattService> call(BluetoothGattService bluetoothGattService) {
        // The lock service is usable only with both its notify and write characteristics.
        if (bluetoothLock.nCharacteristic == null || bluetoothLock.wCharacteristic == null) {
            return Observable.error(new BleCharacteristicNotFoundException(bluetoothGattService.getUuid()));
        }
        return Observable.just(bluetoothGattService);
    }

}
