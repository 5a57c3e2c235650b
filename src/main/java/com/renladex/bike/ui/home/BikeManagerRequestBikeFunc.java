/*
 * Step that runs after a bike request. It emits the response unchanged, so BikeManager keeps no
 * bike at this point; BikeManagerRequestOrderAndBikeZipFunc keeps it when the bike is loaded
 * together with an order.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class BikeManagerRequestBikeFunc implements Func1<GetBikesResponse, Observable<GetBikesResponse>> {

    final BikeManager bikeManager;

    static {
        ELibrary.getLibrary().i1("NzIz");
    }

    BikeManagerRequestBikeFunc(BikeManager bikeManager) {
        this.bikeManager = bikeManager;
    }

    @Override
    public Observable<GetBikesResponse> call( GetBikesResponse response) {
        return Observable.just(response);
    }




}
