/*
 * Checks the detail of one finished package ride reached from the order list: its summary, its
 * ride time, one bill view per bill with amounts and times, and the ticket and phone links.
 * Screens.member signs in the rider whose history trips OrderScreens lays out. The expected times
 * are built with OrderScreens.at from the same first start, so each string must match the screen's
 * formatting exactly, trailing space included.
 */
package com.renladex.bike.ui.order;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.ui.MyRideTicketActivity;
import com.renladex.bike.ui.OrderListActivity;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.ui.bike.PackageBikeOrderView;
import com.renladex.bike.ui.bike.SingleBikeOrderView;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void oneBillViewPerBillWithItsAmountsAndTimes() {
        Screens.member(HISTORY_RIDER);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // list waits for at least two rows, and then row 1, the second, is clicked.
        row(list(orders, 2), 1).performClick();
        OrderDetailActivity detail = Screens.next(orders, OrderDetailActivity.class);
        // Trips begin every second day, 48 hours apart, so 20 * 48 * 60 = 57600 minutes is the
        // start of the trip at index 20.
        int day = 20 * 48 * 60;
        assertEquals("套餐骑行 · 蓝牙车 订单已完成 车辆编号：200001 6元 订单消费 25小时 骑行时长 2000米 ",
                texts((View) detail.findViewById(R.id.tv_bikeno).getParent()));
        assertEquals("骑行时间：" + at(day, "yyyy-MM-dd HH:mm:ss") + " 至 " + at(day + 25 * 60, "yyyy-MM-dd HH:mm:ss"),
                Screens.text(detail, R.id.tv_order_start_end));

        LinearLayout bills = (LinearLayout) detail.findViewById(R.id.ll_content);
        // The 25-hour ride splits into two bills: 24 hours on the day package at 5.00, then 60
        // minutes at 1 per 30 minutes, which is 2 half hours = 2.00, less a 1.00 ticket, so 1.00
        // is paid; 5 + 1 = 6 matches the summary.
        assertEquals(2, bills.getChildCount());
        // The day: its whole price struck through, then what was paid.
        PackageBikeOrderView pack = (PackageBikeOrderView) bills.getChildAt(0);
        // The bill number varies, so it is matched with \d+, and the actual text is the failure
        // message.
        assertTrue(texts(pack), texts(pack).matches("套餐账单 包天 账单编号 \\d+ 开始时间 " + at(day, "MM-dd HH:mm")
                + " 结束时间 " + at(day + 24 * 60, "MM-dd HH:mm") + " 优惠  计费金额 5.00 5.00 "));
        TextView whole = (TextView) pack.findViewById(R.id.tv_order_realprice);
        // Strike-through is read from the text paint's flag bits.
        assertTrue((whole.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The hour after it, by the half hour, less the ride ticket.
        SingleBikeOrderView single = (SingleBikeOrderView) bills.getChildAt(1);
        assertTrue(texts(single), texts(single).matches("单次账单 账单编号 \\d+ 计费时段 " + at(day + 24 * 60, "MM-dd HH:mm") + " 至 "
                + at(day + 25 * 60, "MM-dd HH:mm") + " 计费时长 60分钟 单价 1元/30分钟 计费金额 2.00 骑行券抵扣 -1.00 折后金额 2.00 实付金额 1.00 "));

        single.findViewById(R.id.rl_ticket_deduction).performClick();
        // Clicking the ticket deduction row starts MyRideTicketActivity.
        Intent tickets = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyRideTicketActivity.class.getName(), tickets.getComponent().getClassName());
        detail.findViewById(R.id.rl_tel).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // The phone row must dial the shown number with a tel: URI rather than call it.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Screens.text(detail, R.id.tv_tel), dial.getDataString());
    }
}
