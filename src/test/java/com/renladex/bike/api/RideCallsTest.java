package com.renladex.bike.api;

import com.amap.api.maps.model.LatLng;
import com.bratarel.loginlib.Await;
import com.renladex.bike.RideSteps;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.renum.RewardPrize;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyrequest.RewardRequest;
import com.renladex.bike.api.volleyresponse.ActivitiesResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.RewardInfoResponse;
import com.renladex.bike.api.volleyresponse.RewardingBikeResponse;
import com.renladex.bike.model.request.Bike;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.BikeTrack;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.request.RideTicketRequest;
import com.renladex.bike.model.response.Order.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.error;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RideCallsTest {
    static final double LAT = 39.9087;
    static final double LNG = 116.3975;

    private Item reserve(String bikeCode, String billingCode) {
        Order order = new Order();
        order.bikeCode = bikeCode;
        order.status = OrderStatus.Pending;
        order.billingCode = billingCode;
        return await(ApiClient.requestPostOrder(this, order)).data;
    }

    private Item get(int orderId) {
        Order order = new Order();
        order.orderId = String.valueOf(orderId);
        order.includes = new OrderInclude[]{OrderInclude.bills, OrderInclude.trips};
        return await(ApiClient.requestGetOrder(this, order)).data.items.get(0);
    }

    private static Throwable command(BikeCommand.Builder builder) {
        try {
            await(ApiClient.requestPostBikeCommand(builder.build()));
            return null;
        } catch (AssertionError e) {
            return e.getCause();
        }
    }

    private static int code(Throwable throwable) {
        return ((ServiceThrowable) throwable).getCode();
    }

    @Test
    public void reserveFetchRefuseAndCancelOrders() {
        signIn("13900000301");
        Item reserved = reserve("100001", "Time30");
        assertEquals(OrderStatus.Pending, reserved.status);
        assertTrue(reserved.countdown > 890 && reserved.countdown <= 900);
        assertEquals(reserved.id, get(reserved.id).id);
        Order other = new Order();
        other.bikeCode = "200002";
        assertEquals(465, code(error(ApiClient.requestPostOrder(this, other))));

        signIn("13900000302");
        other.bikeCode = "100001";
        assertEquals(476, code(error(ApiClient.requestPostOrder(this, other))));

        signIn("13900000301");
        Order cancel = new Order();
        cancel.orderId = String.valueOf(reserved.id);
        cancel.status = OrderStatus.Cancelled;
        assertEquals(OrderStatus.Cancelled, await(ApiClient.requestModifyOrder(this, cancel)).data.status);
        GetOrderResponse mine = await(ApiClient.requestGetOrder(this, new Order()));
        assertEquals(1, mine.data.count);
        assertNotNull(mine.data.items.get(0).cancelledAt);
    }

    @Test
    public void unlockBeepAndLockOnlyWhereParkingIsAllowed() {
        signIn("13900000303");
        com.renladex.bike.model.response.Bike before = RideSteps.bike("100001");
        Item order = reserve("100001", "Time30");
        assertEquals(479, code(command(new BikeCommand.Builder(BikeCommand.CommandCode.Unlock).bikeCode("100003"))));
        assertEquals(null, command(new BikeCommand.Builder(BikeCommand.CommandCode.Unlock).bikeCode("100001").billingCode("Time30")));
        Item riding = get(order.id);
        assertEquals(OrderStatus.Confirmed, riding.status);
        assertNotNull(riding.startedAt);
        com.renladex.bike.model.response.Bike bike = await(ApiClient.requestGetBikes(this, Bike.instance("1", null, (String) null, Collections.<String>emptyList(), 0))).data.items.get(0);
        assertFalse(bike.isLocked());
        assertEquals(null, command(new BikeCommand.Builder(BikeCommand.CommandCode.Beep).bikeId("1")));

        BikeCommand.Builder lock = new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId("1").billingCode("Time30");
        assertEquals(4701, code(command(lock.latitude(LAT + 0.003).longitude(LNG))));
        assertEquals(47033, code(command(lock.latitude(LAT + 1).longitude(LNG))));
        assertEquals(null, command(lock.latitude(LAT + 0.003).longitude(LNG).isForced(true)));

        Item done = get(order.id);
        assertEquals(OrderStatus.Completed, done.status);
        assertTrue(done.fineId > 0);
        assertFalse(done.isValidParking);
        assertEquals(1.0, done.getActualAmount(), 0);
        assertTrue("distance " + done.getDistance(), Math.abs(done.getDistance() - 323) < 10);
        bike = await(ApiClient.requestGetBikes(this, Bike.instance("1", null, (String) null, Collections.<String>emptyList(), 0))).data.items.get(0);
        assertTrue(bike.isLocked());
        assertEquals(LAT + 0.003, bike.latitude, 1e-9);
        assertEquals("9.0", await(ApiClient.getUserInfo()).data.creditAmount);
        RideSteps.putBack(before, "Time30");
    }

    @Test
    public void tracksMakeTheTripAndTheTripIsShared() {
        signIn("13900000304");
        com.renladex.bike.model.response.Bike before = RideSteps.bike("200001");
        Item order = reserve("200001", "Time30B");
        assertEquals(null, command(new BikeCommand.Builder(BikeCommand.CommandCode.Unlock).lockCode("22812c2")));
        await(ApiClient.requestPostBikeTrack(this, BikeTrack.newInstance(4, new LatLng(LAT + 0.0002, LNG + 0.001))));
        await(ApiClient.requestPostBikeTrack(this, BikeTrack.newInstance(4, new LatLng(LAT, LNG + 0.0015))));
        // into station 1 by its id, where the bike stands
        assertEquals(null, command(new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId("4").stationId(1)
                .latitude(LAT).longitude(LNG + 0.002)));
        Item done = get(order.id);
        assertEquals(1, done.parkedInStation);
        assertEquals(0, done.fineId);
        // 0.0002 lat and 0.0012 lng, then 0.0002 and 0.0005, then 0.0005 lng: 104 + 46 + 43 metres
        assertTrue("distance " + done.getDistance(), Math.abs(done.getDistance() - 193) < 5);
        assertEquals(472, code(error(ApiClient.requestPostBikeTrack(this, BikeTrack.newInstance(4, new LatLng(LAT, LNG))))));

        assertTrue(await(ApiClient.putTripShare(String.valueOf(done.trips.get(0).id))).isSuccess());
        assertEquals("101", await(ApiClient.getUserInfo()).data.creditPoint);
        RideSteps.putBack(before, "Time30B");
    }

    @Test
    public void rewardOfARewardBikeIsTakenOnceAndActivitiesPage() {
        signIn("13900000305");
        com.renladex.bike.model.response.Bike before = RideSteps.bike("100001");
        RewardingBikeResponse.Data rewarding = await(ApiClient.requestRewardingRiding(1)).data;
        assertTrue(rewarding.autoInvolved);
        Item order = reserve("100001", null);
        assertEquals(1, order.rewardingRidingId);
        command(new BikeCommand.Builder(BikeCommand.CommandCode.Unlock).bikeId("1"));
        assertEquals(null, command(new BikeCommand.Builder(BikeCommand.CommandCode.Lock).bikeId("1").stationId(2)));

        RewardInfoResponse.Data reward = await(ApiClient.requestRewardInfo(this, new RewardRequest(String.valueOf(order.id)))).data;
        assertEquals(RewardPrize.Coupon, RewardPrize.valueOf(reward.prize));
        assertEquals(400, code(error(ApiClient.requestRewardInfo(this, new RewardRequest(String.valueOf(order.id))))));
        assertEquals(3, await(ApiClient.requestGetRideTicket(this, new RideTicketRequest())).data.count);

        Await.Result<ActivitiesResponse> page = Await.call(cb -> ApiClient.requestActivities(this, cb, "skip=1&take=1"));
        assertEquals(12, page.response.data.count);
        assertEquals(1, page.response.data.items.size());
        assertEquals(2, page.response.data.items.get(0).id);
        RideSteps.putBack(before, "Time30");
    }
}
