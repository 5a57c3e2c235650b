package com.renladex.bike;

import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleDeviceServices;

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

    /**
     * Also needs API 18. Its input type matches ConnectionServicesFunc's output, and its output
     * matches GattServiceFunc's input.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public Observable<BluetoothGattService> call(RxBleDeviceServices rxBleDeviceServices) {


        return null;

    }

}
