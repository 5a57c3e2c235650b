/*
 * Step that runs after an order change request. It feeds the order returned by the server,
 * together with the bike already kept, into BikeManager's change handling, then emits the response
 * unchanged. Subscribers therefore see the response only after listeners have been told.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class BikeManagerModifyOrderFunc implements Func1<PutAndPostOrderResponse, Observable<PutAndPostOrderResponse>> {

    final BikeManager bikeManager;

    static {
        ELibrary.getLibrary().i1("NzIx");
    }

    BikeManagerModifyOrderFunc(BikeManager bikeManager) {
        this.bikeManager = bikeManager;
    }

    @Override
    public Observable<PutAndPostOrderResponse> call( PutAndPostOrderResponse response) {
        BikeManager.callHasOrderOrBikeStatusChanged(bikeManager, response.data, BikeManager.readCurBike(bikeManager));
        return Observable.just(response);
    }




}
