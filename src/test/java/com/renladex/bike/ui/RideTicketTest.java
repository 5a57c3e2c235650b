/*
 * Opens the ride-ticket screen twice the way its callers do. The plain launch starts on page 0
 * with two usable tickets. The launch with index 1 starts on page 1, the used tickets, which shows
 * its error tip and no rows. Pages are found by their pager position through Screens.page, not by
 * child index.
 */
package com.renladex.bike.ui;

import android.support.v4.view.ViewPager;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.renladex.bike.ui.Screens.page;
import static com.renladex.bike.ui.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RideTicketTest {

    @Test
    public void ticketsToUseFromTheRewardAndUsedOnesFromABill() {
        Screens.member("13900001121");
        MyRideTicketActivity tickets = Screens.open(MyRideTicketActivity.class, MyRideTicketActivity::launchFrom);
        ViewPager pages = (ViewPager) tickets.findViewById(R.id.vpContent);
        assertEquals(0, pages.getCurrentItem());
        // The tickets load asynchronously, so the rows are read only after both are there.
        Await.until(() -> rows(page(pages, 0)).size() == 2);
        List<String> rows = rows(page(pages, 0));
        // Any date matches: only the form of the expiry text is checked.
        assertTrue(rows.get(0), rows.get(0).matches("1元 1元骑行券 有效期至 \\d{4}-\\d\\d-\\d\\d"));
        assertTrue(rows.get(1), rows.get(1).startsWith("2元 2元骑行券"));

        MyRideTicketActivity used = Screens.open(MyRideTicketActivity.class, c -> MyRideTicketActivity.launchFrom(c, 1));
        ViewPager usedPages = (ViewPager) used.findViewById(R.id.vpContent);
        assertEquals(1, usedPages.getCurrentItem());
        // The error tip shows once the used-ticket list has loaded empty.
        Await.until(() -> page(usedPages, 1).findViewById(R.id.tvErrorTip).isShown());
        assertTrue(rows(page(usedPages, 1)).isEmpty());
    }
}
