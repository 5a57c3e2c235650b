/*
 * Final step of requestOrderAndBike. It takes the first bike of the response and hands order and
 * bike to BikeManager, so both are kept and listeners are told. It then returns them as a Pair
 * with the bike first.
 */
package com.renladex.bike.ui.home;

import android.util.Pair;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

import rx.functions.Func2;

class BikeManagerRequestOrderAndBikeZipFunc implements Func2<Order.Item, GetBikesResponse, Pair<Bike, Order.Item>> {

    final BikeManagerRequestOrderAndBikeFunc outer;

    static {
        ELibrary.getLibrary().i1("NzI0");
    }

    BikeManagerRequestOrderAndBikeZipFunc(BikeManagerRequestOrderAndBikeFunc outer) {
        this.outer = outer;
    }

    @Override
    public Pair<Bike, Order.Item> call( Order.Item item,GetBikesResponse response) {
        // An empty bike list throws here and ends the stream with an error before anything is
        // kept.
        Bike bike = response.data.items.get(0);
        BikeManager.callHasOrderOrBikeStatusChanged(outer.bikeManager, item, bike);
        return new Pair<>(bike, item);
    }




}
