/*
 * Second step of requestOrderAndBike: from the loaded order, it starts the bike request and pairs
 * the two results.
 */
package com.renladex.bike.ui.home;

import android.util.Pair;

import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class BikeManagerRequestOrderAndBikeFunc implements Func1<GetOrderResponse, Observable<Pair<Bike, Order.Item>>> {

    final BikeManager bikeManager;

    static {
        ELibrary.getLibrary().i1("NzI1");
    }

    BikeManagerRequestOrderAndBikeFunc(BikeManager bikeManager) {
        this.bikeManager = bikeManager;
    }

    @Override
    public Observable<Pair<Bike, Order.Item>> call( GetOrderResponse response) {
        // Only the first item is used. An empty list throws here, and RxJava turns the exception
        // into an error on the stream.
        Order.Item item = response.data.items.get(0);
        // zip waits for the bike response; the numeric bikeId is converted to text for the
        // request.
        return Observable.zip(Observable.just(item), BikeManager.callRequestCurBike(bikeManager, String.valueOf(item.bikeId)),
                new BikeManagerRequestOrderAndBikeZipFunc(this));
    }




}
