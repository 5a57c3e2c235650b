package com.renladex.bike;


import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.Screens;


/** Steps on the stand-in server that the ride screens start from: a member, a ride, its end. */
public final class RideSteps {
    private static int members;

    /** A member of its own, signed in, with the app settings loaded as at the app's start. */
    public static void signIn() {
        Screens.member("1370000" + (1000 + members++));
    }

    /** The bike taken from its place, the ride confirmed on the chosen rule. */
    public static Order.Item startRide(String bikeCode, String billingCode) {
        Bike bike = bike(bikeCode);
        Calls.await(ApiClient.requestPostBikeCommand(command(BikeCommand.CommandCode.Unlock, bikeCode, billingCode)
                .latitude(bike.latitude).longitude(bike.longitude).build()));
        return order(null);
    }

    /** A ride locked by force at the given point: the order, completed and fined. The bike is then put back. */
    public static Order.Item finishedRide(String bikeCode, String billingCode, double latitude, double longitude) {
        Bike before = bike(bikeCode);
        startRide(bikeCode, billingCode);
        lock(bikeCode, latitude, longitude);
        Order.Item order = order(null);
        putBack(before, billingCode);
        return order;
    }

    /** Ends the ride on the bike by force at the point. */
    public static void lock(String bikeCode, double latitude, double longitude) {
        Calls.await(ApiClient.requestPostBikeCommand(command(BikeCommand.CommandCode.Lock, bikeCode, null)
                .isForced(true).latitude(latitude).longitude(longitude).build()));
    }

    /** Rides the bike back to where it stood, so that every test finds the stand-in's bikes as seeded. */
    public static void putBack(Bike before, String billingCode) {
        startRide(before.code, billingCode);
        lock(before.code, before.latitude, before.longitude);
    }

    /** The member's given order, or the latest one. */
    public static Order.Item order(String orderId) {
        com.renladex.bike.model.request.Order request = new com.renladex.bike.model.request.Order();
        request.orderId = orderId;
        request.includes = new OrderInclude[]{OrderInclude.bills, OrderInclude.trips};
        GetOrderResponse response = Calls.await(ApiClient.requestGetOrder(null, request));
        return response.data.items.get(0);
    }

    public static Bike bike(String code) {
        com.renladex.bike.model.request.Bike request = new com.renladex.bike.model.request.Bike();
        request.bikeCode = code;
        GetBikesResponse response = Calls.await(ApiClient.requestGetBikes(null, request));
        return response.data.items.get(0);
    }

    private static BikeCommand.Builder command(BikeCommand.CommandCode code, String bikeCode, String billingCode) {
        return new BikeCommand.Builder(code).bikeCode(bikeCode).billingCode(billingCode);
    }
}
