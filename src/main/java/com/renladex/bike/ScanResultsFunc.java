package com.renladex.bike;

import com.renladex.bike.model.LLBluetoothDevice;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Takes a whole batch of scan results per call. scanFunc is kept so the batch can use its client,
 * map and filter.
 */
class ScanResultsFunc implements Func1<List<RxBleScanResult>, Observable<Map<String, LLBluetoothDevice>>> {

    final BluetoothScanFunc scanFunc;

    static {
        ELibrary.getLibrary().i1("MTAw");
    }

    ScanResultsFunc(BluetoothScanFunc scanFunc) {
        this.scanFunc = scanFunc;
    }

    @Override
    public Observable<Map<String, LLBluetoothDevice>> call(List<RxBleScanResult> results) {
        // Every batch hands on all locks found so far, as a copy the scan can go on filling.
        return Observable.just(new HashMap<String, LLBluetoothDevice>(scanFunc.bluetoothMap));
    }

}
