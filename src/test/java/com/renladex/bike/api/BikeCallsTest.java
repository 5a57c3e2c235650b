/*
 * Calls ApiClient.updateBike to flip one bike's lockStatus to Unlocked and then back to Locked,
 * reading each change from the reply. It then posts an empty stations request and expects success.
 */
package com.renladex.bike.api;

import com.renladex.bike.api.volleyrequest.PostBikeStationsRequest;
import com.renladex.bike.model.enums.LockStatus;
import com.renladex.bike.model.request.Bike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bike calls of ApiClient that no screen makes. */
@RunWith(RobolectricTestRunner.class)
public class BikeCallsTest {

    @Test
    public void bikeUpdatedAndStationsPosted() {
        signIn("13900000201");
        Bike update = Bike.instance("5", null, (String) null, Collections.<String>emptyList(), 2);
        update.lockStatus = LockStatus.Unlocked;
        assertEquals(LockStatus.Unlocked, await(ApiClient.updateBike(update)).data.items.get(0).lockStatus);
        // The same request object is reused with only lockStatus changed. isLocked() on the
        // returned bike must agree with the Locked value sent.
        update.lockStatus = LockStatus.Locked;
        assertTrue(await(ApiClient.updateBike(update)).data.items.get(0).isLocked());
        assertTrue(await(ApiClient.requestPostBikeStations(new PostBikeStationsRequest())).isSuccess());
    }
}
