package com.renladex.bike.api;

import com.bratarel.loginlib.Await;
import com.renladex.bike.api.volleyrequest.PostBikeStationsRequest;
import com.renladex.bike.api.volleyresponse.BikeStationsResponse;
import com.renladex.bike.api.volleyresponse.BusinessScopesResponse;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.model.enums.LockStatus;
import com.renladex.bike.model.request.Bike;
import com.renladex.bike.model.request.BikeStation;
import com.renladex.bike.model.request.BikeWithKind;
import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.model.response.RentalBillingRules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BikeCallsTest {
    static final double LAT = 39.9087;
    static final double LNG = 116.3975;

    @Before
    public void setUp() {
        signIn("13900000201");
    }

    private static List<String> codes(GetBikesResponse response) {
        List<String> codes = new ArrayList<>();
        for (com.renladex.bike.model.response.Bike bike : response.data.items) {
            codes.add(bike.code);
        }
        Collections.sort(codes);
        return codes;
    }

    @Test
    public void bikesByScannedLockCodesKindAndPlace() {
        // as the Bluetooth scan asks: the lock codes it heard, no bike codes
        GetBikesResponse bluetooth = await(ApiClient.requestGetBikes(this,
                Bike.instance(null, null, Arrays.asList("22812c2", "2303344", "2ffffff"), null, 2)));
        assertEquals(Arrays.asList("200001", "200002"), codes(bluetooth));
        assertEquals("GB-a1b2", bluetooth.data.items.get(0).name);
        assertEquals(3, await(ApiClient.requestGetBikes(this, BikeWithKind.newInstance(1))).data.count);

        Await.Result<GetBikesResponse> near = Await.call(cb -> ApiClient.requestGetBikes(this, LAT, LNG, 2, cb));
        assertEquals(Arrays.asList("200001", "200002"), codes(near.response));
        Await.Result<GetBikesResponse> far = Await.call(cb -> ApiClient.requestGetBikes(this, LAT + 0.1, LNG, 2, cb));
        assertEquals(0, far.response.data.count);

        Bike update = Bike.instance("5", null, (String) null, Collections.<String>emptyList(), 2);
        update.lockStatus = LockStatus.Unlocked;
        assertEquals(LockStatus.Unlocked, await(ApiClient.updateBike(update)).data.items.get(0).lockStatus);
        update.lockStatus = LockStatus.Locked;
        assertTrue(await(ApiClient.updateBike(update)).data.items.get(0).isLocked());
    }

    @Test
    public void stationsNearestFirstAndTheRideArea() {
        BikeStationsResponse stations = await(ApiClient.requestGetBikeStations(BikeStation.newInstance(LAT, LNG, "1")));
        assertEquals(2, stations.data.count);
        assertEquals("天安门东停车点", stations.data.items.get(0).name);
        assertEquals(4, stations.data.items.get(0).points.length);
        assertEquals("王府井停车点", await(ApiClient.requestGetBikeStations(BikeStation.newInstance(LAT + 0.0013, LNG + 0.0125, "1"))).data.items.get(0).name);

        BusinessScopesResponse area = await(ApiClient.requestGetRideArea("110000"));
        double[][] points = area.data.items.get(0).points;
        assertTrue(points[0][0] < LAT && points[2][0] > LAT && points[0][1] < LNG && points[2][1] > LNG);
        assertEquals(0, await(ApiClient.requestGetRideArea("310000")).data.count);
        assertTrue(await(ApiClient.requestPostBikeStations(new PostBikeStationsRequest())).isSuccess());
    }

    @Test
    public void settingsRulesOfEachKindAndDepositCards() {
        AppSettings settings = await(ApiClient.getAppSettings());
        assertEquals("CNY", settings.data.currency.currencyCode);
        assertEquals("400-000-0000", settings.data.tel);
        assertEquals(2.0, settings.data.parkingFine.discountInScope, 0);
        assertEquals(20, settings.data.dialogConfig.bluetoothIntervalConfig.shakeSpeed);

        RentalBillingRulesResponse bluetooth = await(ApiClient.requestGetRentalBillingRules(this, 2));
        assertEquals(2, bluetooth.data.count);
        RentalBillingRules.Item rule = RentalBillingRules.getRentalBillingRule(bluetooth.data.items, "Time30B");
        assertEquals(1800, rule.unitLength);
        assertEquals("Time30", await(ApiClient.requestGetRentalBillingRules(this, 1)).data.items.get(0).code);
        assertEquals(2, await(ApiClient.requestGetDepositCards(this)).data.items.size());
    }
}
