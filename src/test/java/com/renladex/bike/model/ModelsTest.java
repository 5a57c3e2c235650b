/*
 * Checks the app's Parcelable models by writing each to a Parcel and building it again through its
 * CREATOR, and checks helper methods on billing rules, orders, user info and Bluetooth devices.
 * roundTrip serves models the test can fill in and write. read builds models the test can only
 * create from a Parcel, by writing raw values one after another, so the arguments of each read
 * call must follow the order in which that model's Parcel constructor reads them.
 */
package com.renladex.bike.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.enums.LockStatus;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.BikeStation;
import com.renladex.bike.model.response.FeedbackCategorie;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.model.response.UserInfo;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Writes the value, rewinds to 0 so the creator reads from the first written byte, and
     * recycles the Parcel only after the copy has been built.
     */
    private static <T extends Parcelable> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** A model with only a Parcel constructor, read from the values written. */
    private static <T extends Parcelable> T read(Parcelable.Creator<T> creator, Object... values) {
        Parcel parcel = Parcel.obtain();
        for (Object v : values) {
            // A null argument is written with writeString, so it can only take the place of a
            // String field. Booleans go in as one byte, 1 or 0. Values of any other type are not
            // written at all, so callers pass only these five kinds, using 2L for long fields and
            // plain ints for int fields.
            if (v instanceof String || v == null) parcel.writeString((String) v);
            else if (v instanceof Long) parcel.writeLong((Long) v);
            else if (v instanceof Integer) parcel.writeInt((Integer) v);
            else if (v instanceof Double) parcel.writeDouble((Double) v);
            else if (v instanceof Boolean) parcel.writeByte((byte) ((Boolean) v ? 1 : 0));
        }
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void everyCreatorRebuildsWhatWasWritten() {
        JumpKindData jump = new JumpKindData();
        jump.target = JumpKindData.SEASON_TICKETS;
        jump.title = "季票";
        Ads ads = new Ads();
        ads.id = "A1";
        ads.data = jump;
        ads.sortIndex = 2;
        ads.availableFrom = new DateTime(2027, 1, 2, 3, 4);
        // The round trip must give an Ads equal to the one written, including the nested
        // JumpKindData and the DateTime.
        assertEquals(ads, roundTrip(ads, Ads.CREATOR));

        AdsForSnappy snappy = new AdsForSnappy(ads);
        assertEquals(snappy, roundTrip(snappy, AdsForSnappy.CREATOR));
        // the missing end date stays missing
        assertEquals(ads, snappy.toAds());
        // SpecAdsInfo is built from Ads but exposes AdsForSnappy, so after the round trip its list
        // equals a list of the converted snappy value.
        SpecAdsInfo spec = roundTrip(new SpecAdsInfo("HomePop", Collections.singletonList(ads)), SpecAdsInfo.CREATOR);
        assertEquals("HomePop", spec.position);
        assertEquals(Collections.singletonList(snappy), spec.ads);
        WelcomeFlashInfo flash = roundTrip(new WelcomeFlashInfo(Collections.singletonList(ads), Arrays.asList("/a.png")), WelcomeFlashInfo.CREATOR);
        assertEquals(Collections.singletonList(snappy), flash.ads);
        assertEquals(Arrays.asList("/a.png"), flash.localPath);

        HashMap<String, String> icons = new HashMap<>();
        icons.put("http://i/1.png", "/sd/1.png");
        // BikeIconInfo maps a remote icon address to a local file path, and the lookup still works
        // after the round trip.
        assertEquals("/sd/1.png", roundTrip(new BikeIconInfo(icons), BikeIconInfo.CREATOR).getLocalPath("http://i/1.png"));

        Bike bike = new Bike();
        bike.id = "4";
        bike.code = "200001";
        bike.lockStatus = LockStatus.Locked;
        bike.rewardingRidingId = 7;
        Bike bikeCopy = roundTrip(bike, Bike.CREATOR);
        assertEquals("200001", bikeCopy.code);
        assertTrue(bikeCopy.isLocked());
        assertEquals(7, bikeCopy.rewardingRidingId);
        // The Bike nested in the device survives the device's own round trip, along with the rssi
        // of −60.
        LLBluetoothDevice device = roundTrip(new LLBluetoothDevice(-60, null, bike), LLBluetoothDevice.CREATOR);
        assertEquals(-60, device.rssi);
        assertEquals("4", device.bike.id);

        // The first DateTime passed in is the one that comes back as endTime, and the last two
        // strings come back as tripId and orderId.
        LocalTrip trip = roundTrip(new LocalTrip("100001", new DateTime(2027, 1, 1, 9, 30), new DateTime(2027, 1, 1, 9, 0), "1.2", "Time30", "T9", "O8"), LocalTrip.CREATOR);
        assertEquals("T9", trip.tripId);
        assertEquals("O8", trip.orderId);
        assertEquals(new DateTime(2027, 1, 1, 9, 30), trip.endTime);

        FeedbackCategorie.Item tyre = new FeedbackCategorie.Item("12");
        tyre.label = "Tyre";
        FeedbackCategorie.Item failure = new FeedbackCategorie.Item("1");
        failure.label = "Failure";
        failure.hide = true;
        failure.children = new ArrayList<>(Collections.singletonList(tyre));
        // The hide flag and the nested children list both survive, so Item writes its children
        // recursively.
        FeedbackCategorie.Item itemCopy = roundTrip(failure, FeedbackCategorie.Item.CREATOR);
        assertTrue(itemCopy.hide);
        assertEquals("Tyre", itemCopy.children.get(0).label);
        FeedbackCategorie.FeedbackCategoryClass group = new FeedbackCategorie.FeedbackCategoryClass();
        group.code = "Failure";
        group.items = new ArrayList<>(Collections.singletonList(tyre));
        assertEquals("12", roundTrip(group, FeedbackCategorie.FeedbackCategoryClass.CREATOR).items.get(0).id);

        // Values in Parcel order: a long, a String, two doubles, a String and a null String. price
        // reads back as 15.0, so it is the second double.
        QuerySeasonTicketReponse.Item ticket = read(QuerySeasonTicketReponse.Item.CREATOR, 2L, "月卡", 30.0, 15.0, "30天", null);
        QuerySeasonTicketReponse.Item ticketCopy = roundTrip(ticket, QuerySeasonTicketReponse.Item.CREATOR);
        assertEquals("月卡", ticketCopy.name);
        assertEquals(15.0, ticketCopy.price, 0);

        // Values in Parcel order: boolean, code, int of 1800, double, name, double, boolean, int.
        // The helper test below relies on the second boolean and the last int.
        RentalBillingRules.Item rule = read(RentalBillingRules.Item.CREATOR, false, "Time30B", 1800, 1.0, "蓝牙", 1.0, true, 2);
        assertEquals(rule, roundTrip(rule, RentalBillingRules.Item.CREATOR));

        VersionResponse.Version version = read(VersionResponse.Version.CREATOR, "2.9.2", "http://x/a.apk", true, "新版本");
        VersionResponse.Version versionCopy = roundTrip(version, VersionResponse.Version.CREATOR);
        assertEquals("2.9.2", versionCopy.code);
        assertTrue(versionCopy.isMandatory);

        // A BikeStation is first read from this hand-written layout and then round-tripped, so its
        // Parcel constructor and writeToParcel are both held to it. The int 2 is followed by that
        // many double arrays, which come back as points.
        Parcel parcel = Parcel.obtain();
        parcel.writeLong(1);
        parcel.writeString("天安门东停车点");
        parcel.writeInt(20);
        parcel.writeDouble(39.9087);
        parcel.writeDouble(116.3995);
        parcel.writeInt(2);
        parcel.writeDoubleArray(new double[]{39.9082, 116.399});
        parcel.writeDoubleArray(new double[]{39.9092, 116.400});
        parcel.setDataPosition(0);
        BikeStation station = roundTrip(BikeStation.CREATOR.createFromParcel(parcel), BikeStation.CREATOR);
        assertEquals("天安门东停车点", station.name);
        assertArrayEquals(new double[]{39.9092, 116.400}, station.points[1], 0);
    }

    @Test
    public void helpersOfRulesOrdersUsersAndDevices() {
        RentalBillingRules.Item time30 = read(RentalBillingRules.Item.CREATOR, false, "Time30", 1800, 1.0, "扫码", 1.0, true, 1);
        RentalBillingRules.Item time30b = read(RentalBillingRules.Item.CREATOR, false, "Time30B", 1800, 1.0, "蓝牙", 1.0, true, 2);
        RentalBillingRules.Item off = read(RentalBillingRules.Item.CREATOR, false, "Day", 86400, 5.0, "日卡", 5.0, false, 1);
        List<RentalBillingRules.Item> rules = Arrays.asList(time30, time30b, off);
        // The lookup by code returns the same instance, and an unknown code gives null.
        assertSame(time30b, RentalBillingRules.getRentalBillingRule(rules, "Time30B"));
        assertNull(RentalBillingRules.getRentalBillingRule(rules, "Week"));
        // Only rules whose second boolean is true are kept, in list order, so "Day" with false
        // drops out.
        assertEquals(Arrays.asList(time30, time30b), RentalBillingRules.getEnableAndExCludeRules(rules));
        // The last int chooses the group: 2 puts a rule in getBTRules and 1 in getSCRules. The
        // enabled flag plays no part, since the disabled "Day" is still returned by getSCRules.
        assertEquals(Collections.singletonList(time30b), RentalBillingRules.getBTRules(rules));
        assertEquals(Arrays.asList(time30, off), RentalBillingRules.getSCRules(rules));

        Order.Item order = new Order.Item();
        Order.Trip first = new Order.Trip();
        first.distance = 700;
        Order.Trip second = new Order.Trip();
        second.distance = 800;
        order.trips = Arrays.asList(first, second);
        // getDistance adds up the trips: 700 + 800 = 1500.
        assertEquals(1500, order.getDistance());

        UserInfo user = new UserInfo();
        // A fresh UserInfo has no ticket, and its time difference is 0.
        assertFalse(user.hasSeasonTicket());
        assertEquals(0, UserInfo.calculatedifWithServerTime(user));
        // the server said: 1 hour left of a ticket that ends 2 hours from the phone's now
        long now = System.currentTimeMillis();
        user.seasonTicketCountDown = 3600;
        user.seasonTicketExpiry = new DateTime(now + 7200000L).toString();
        assertTrue(user.hasSeasonTicket());
        // The phone counts 7200 s left and the server 3600 s, so the result is 3600 − 7200 = −3600
        // s; 2 s of slack covers the time between reading now and the call.
        assertEquals(-3600, UserInfo.calculatedifWithServerTime(user), 2);

        List<LLBluetoothDevice> devices = new ArrayList<>(Arrays.asList(
                new LLBluetoothDevice(-80, null, null), new LLBluetoothDevice(-40, null, null), new LLBluetoothDevice(-60, null, null)));
        // RssiComparator puts the strongest signal first: −40, then −60, then −80.
        Collections.sort(devices, new LLBluetoothDevice.RssiComparator());
        assertEquals(-40, devices.get(0).rssi);
        assertEquals(-80, devices.get(2).rssi);
        // Pins the lock code produced for one input.
        assertEquals("22812c2", LLBluetoothDevice.getLockCode("a1b2"));
    }
}
