/*
 * Step that runs after an order request. It emits the response unchanged, so loading an order
 * alone keeps nothing in BikeManager; BikeManagerRequestOrderAndBikeFunc then goes on to load the
 * bike.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class BikeManagerRequestOrderFunc implements Func1<GetOrderResponse, Observable<GetOrderResponse>> {

    final BikeManager bikeManager;

    static {
        ELibrary.getLibrary().i1("NzIy");
    }

    BikeManagerRequestOrderFunc(BikeManager bikeManager) {
        this.bikeManager = bikeManager;
    }

    @Override
    public Observable<GetOrderResponse> call( GetOrderResponse response) {
        return Observable.just(response);
    }




}
