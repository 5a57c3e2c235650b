/*
 * Chooses where the bikes for the found locks come from. If the caller's bike is given and its
 * lock code is among the scanned devices, a one-item response holding that bike is built locally
 * and no request is made. Otherwise ApiClient is called with the request listing every scanned
 * code. In both cases BluetoothMapFuncAlt then matches the items to devices.
 */
package com.renladex.bike;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.ListData;
import com.renladex.bike.model.request.Bike;
import com.edog.ELibrary;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

final class LockCodeBikeFunc implements Func1<Bike, Observable<GetBikesResponse>> {

    final com.renladex.bike.model.response.Bike lockCodeBike;
    final Map bluetoothMap;

    static {
        ELibrary.getLibrary().i1("MTAy");
    }

    LockCodeBikeFunc(com.renladex.bike.model.response.Bike lockCodeBike, Map bluetoothMap) {
        this.lockCodeBike = lockCodeBike;
        this.bluetoothMap = bluetoothMap;
    }

    @Override
    public Observable<GetBikesResponse> call(Bike bike) {
        // The bike of the current ride is known already: when its lock is found, it is the answer.
        if (lockCodeBike != null && bluetoothMap.containsKey(lockCodeBike.lockCode)) {
            GetBikesResponse response = new GetBikesResponse();
            // Only data.items is filled, because bikesWithDevices reads nothing else from the
            // response.
            response.data = new ListData<>();
            response.data.items = Collections.singletonList(lockCodeBike);
            return Observable.just(response);
        }
        return ApiClient.requestGetBikes(this, bike);
    }

}
