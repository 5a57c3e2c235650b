/*
 * Picks the lock's GATT service from the discovered services and stores it and its two
 * characteristics on the lock. Candidate IDs are tried in the order of
 * AppConstants.LOCK_SERVICEID, and the first one the device offers wins, so a device offering both
 * the first and the second ID uses the first. LOCK_C_N and LOCK_C_W are read at the same index as
 * the matching service ID.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.renladex.bike.common.AppConstants;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleDeviceServices;
import com.polidea.rxandroidble.exceptions.BleServiceNotFoundException;

import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;

class DeviceServicesFunc implements Func1<RxBleDeviceServices, Observable<BluetoothGattService>> {

    final BluetoothLock bluetoothLock;

    static {
        ELibrary.getLibrary().i1("MTA3");
    }

    DeviceServicesFunc(BluetoothLock bluetoothLock) {
        this.bluetoothLock = bluetoothLock;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public Observable<BluetoothGattService> call(RxBleDeviceServices rxBleDeviceServices) {
        for (int i = 0; i < AppConstants.LOCK_SERVICEID.length; i++) {
            for (BluetoothGattService service : rxBleDeviceServices.getBluetoothGattServices()) {
                if (service.getUuid().equals(UUID.fromString(AppConstants.LOCK_SERVICEID[i]))) {
                    bluetoothLock.bluetoothGattService = service;
                    // getCharacteristic may return null; GattServiceFunc checks for that in the
                    // next step.
                    bluetoothLock.nCharacteristic = service.getCharacteristic(UUID.fromString(AppConstants.LOCK_C_N[i]));
                    bluetoothLock.wCharacteristic = service.getCharacteristic(UUID.fromString(AppConstants.LOCK_C_W[i]));
                    return Observable.just(service);
                }
            }
        }
        // The error names only the first candidate ID, even when several were tried.
        return Observable.error(new BleServiceNotFoundException(UUID.fromString(AppConstants.LOCK_SERVICEID[0])));
    }

}
