/*
 * Reads ads in two ways, by group code through the callback form and by position through the
 * observable form, and expects both to name the same position. It then posts an appeal as a
 * signed-in member.
 */
package com.renladex.bike.api;

import com.bratarel.loginlib.Await;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.model.request.Ads;
import com.renladex.bike.model.request.Appeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.api.Calls.await;
import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The system calls of ApiClient that no screen makes. */
@RunWith(RobolectricTestRunner.class)
public class SystemCallsTest {

    @Test
    public void adsOfAGroupAndOfAPositionAndAnAppeal() {
        // The group query is passed as a raw "code=HomeGroup" string. Both ad reads run before any
        // signIn in this test, while the appeal comes after it.
        Await.Result<AdGroupsResponse> home = Await.call(cb -> ApiClient.requestGetAdGroups(this, cb, "code=HomeGroup"));
        assertEquals("HomePop", home.response.data.items.get(0).adPosition);
        assertEquals("HomePop", await(ApiClient.requestGetAdsObservable(Ads.newInstance("HomePop"))).data.items.get(0).position);

        signIn("13900000501");
        assertTrue(await(ApiClient.requestPostAppeal(this, Appeal.newInstance("没有违规停车"))).isSuccess());
    }
}
