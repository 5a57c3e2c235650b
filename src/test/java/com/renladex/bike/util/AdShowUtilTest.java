/*
 * Checks AdShowUtil.shouldShowAd against total and daily show limits and the end date. Ads are
 * built by a small factory in which -1 leaves a limit off. The daily test fixes the Joda clock
 * with DateTimeUtils, and the After method puts the system clock back for later tests.
 */
package com.renladex.bike.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdShowUtilTest {

    /**
     * Fills only the id, position, end date and the two limits in a new JumpKindData.
     */
    private static Ads ad(String id, String position, int total, int daily, DateTime availableTo) {
        Ads ad = new Ads();
        ad.id = id;
        ad.position = position;
        ad.availableTo = availableTo;
        ad.data = new JumpKindData();
        ad.data.showQuantity = total;
        ad.data.dailyShowQuantity = daily;
        return ad;
    }

    @After
    public void realTime() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void totalLimitCountsShowsOfTheSameAd() {
        Ads ad = ad("T1", "HomePop", 2, -1, DateTime.now().plusDays(5));
        assertTrue(AdShowUtil.shouldShowAd(ad));
        assertTrue(AdShowUtil.shouldShowAd(ad));
        // The third call is refused for a total of 2, since both earlier calls counted as shows.
        assertFalse(AdShowUtil.shouldShowAd(ad));
        // The caller's ad keeps its limits.
        assertEquals(2, ad.data.showQuantity);
        assertEquals(-1, ad.data.dailyShowQuantity);
        // Its position spelt in another case is the same record.
        ad.position = "homepop";
        // The same position in another case still hits the exhausted record.
        assertFalse(AdShowUtil.shouldShowAd(ad));
    }

    @Test
    public void dailyLimitStartsAgainNextDay() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 3, 1, 9, 0).getMillis());
        Ads ad = ad("D1", "BikeAdvert", -1, 1, new DateTime(2024, 3, 31, 0, 0));
        assertTrue(AdShowUtil.shouldShowAd(ad));
        assertFalse(AdShowUtil.shouldShowAd(ad));
        // The next morning, still before the end date, the daily count starts again and allows one
        // more show.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 3, 2, 8, 0).getMillis());
        assertTrue(AdShowUtil.shouldShowAd(ad));
        assertFalse(AdShowUtil.shouldShowAd(ad));
    }

    @Test
    public void expiredAdsAreNotShown() {
        // An ad that ended two days before now is refused.
        assertFalse(AdShowUtil.shouldShowAd(ad("E1", "Coupon", -1, -1, DateTime.now().minusDays(2))));
        // Still the day it ended: shown.
        assertTrue(AdShowUtil.shouldShowAd(ad("E2", "Coupon", -1, -1, DateTime.now().minusHours(2))));
        // No end date: shown.
        assertTrue(AdShowUtil.shouldShowAd(ad("E3", "Coupon", -1, -1, null)));
    }
}
