/*
 * Checks the completed-order list of the HISTORY_RIDER member. Each row is flattened to text and
 * matched whole. Scrolling to the last row loads one more page, and a tapped row opens its detail.
 * The OrderScreens helpers build the list, rows, texts and the expected end times.
 */
package com.renladex.bike.ui;

import android.support.v7.widget.RecyclerView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.ui.order.OrderScreens.HISTORY_RIDER;
import static com.renladex.bike.ui.order.OrderScreens.at;
import static com.renladex.bike.ui.order.OrderScreens.list;
import static com.renladex.bike.ui.order.OrderScreens.row;
import static com.renladex.bike.ui.order.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    /**
     * Date format for the end times that at() builds into the expected row text.
     */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Test
    public void completedOrdersNewestFirstAPageAtATimeAndATapOpensTheOrder() {
        Screens.member(HISTORY_RIDER);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = list(orders, 20);
        assertEquals(20, list.getAdapter().getItemCount());
        String single = texts(row(list, 0));
        // \d+ accepts any order number; the trailing space comes from texts() adding one after
        // every TextView it joins.
        assertTrue(single, single.matches("单次骑行（蓝牙车） 订单已完成 订单编号：\\d+ 1元 订单消费 20分钟 骑行时长 600米 骑行距离 结束时间："
                + at(21 * 48 * 60 + 20, TIME) + " 查看详情 "));
        // A day package (5 yuan), then an hour by the half hour (2 yuan) less a 1 yuan ticket; two trips.
        String pack = texts(row(list, 1));
        assertTrue(pack, pack.matches("套餐骑行（蓝牙车） 订单已完成 订单编号：\\d+ 6元 订单消费 25小时 骑行时长 2000米 骑行距离 结束时间："
                + at(20 * 48 * 60 + 25 * 60, TIME) + " 查看详情 "));

        // Reaching row 19, the last of the first 20, loads the next page, which brings the count
        // to 22.
        row(list, 19);
        Await.until(() -> list.getAdapter().getItemCount() == 22);
        // Row 21 is the oldest shown, so its end time is the earliest of those checked.
        assertTrue(texts(row(list, 21)).contains("结束时间：" + at(25 * 60, TIME)));

        // Row 1 is the package order kept in pack, so the detail screen's order number must appear
        // inside that text.
        row(list, 1).performClick();
        OrderDetailActivity detail = Screens.next(orders, OrderDetailActivity.class);
        assertTrue(pack.contains(Screens.text(detail, R.id.tv_order_no)));
    }
}
