package com.renladex.bike.ui.user;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.model.request.WithdrawRequest;
import com.renladex.bike.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.renladex.bike.ui.Screens.page;
import static com.renladex.bike.ui.Screens.rows;
import static com.renladex.bike.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RedPacketAndCreditTest {
    @Test
    public void creditShowsThePointsTheLatestIncomeAndOpensTheLists() {
        Screens.member("13900001141");
        MyCreditActivity credit = Robolectric.buildActivity(MyCreditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCreditActivity.class)).setup().get();
        assertEquals("100", text(credit, R.id.tv_credit_point));
        assertEquals("每日最多可获得10信用分", text(credit, R.id.tv_credit_tip));
        Await.until(() -> text(credit, R.id.tv_credit_amount).equals("+100"));
        assertEquals("注册奖励", text(credit, R.id.tv_credit_description));

        credit.findViewById(R.id.tv_view_more).performClick();
        assertNull(Screens.next(credit, MyCreditListActivity.class).getIntent().getSerializableExtra("extra_kind"));
        credit.findViewById(R.id.tv_credit_negative).performClick();
        assertEquals(IncomeAndExpensesKind.Outgo, Screens.next(credit, MyCreditListActivity.class).getIntent().getSerializableExtra("extra_kind"));
    }

    @Test
    public void creditListShowsAllTransactionsOrOnlyTheDeductions() {
        Screens.member("13900001111");
        MyCreditListActivity all = Screens.open(MyCreditListActivity.class, c -> MyCreditListActivity.launchForm(c, null));
        Await.until(() -> rows(all.findViewById(R.id.containerView)).size() == 1);
        List<String> rows = rows(all.findViewById(R.id.containerView));
        assertTrue(rows.get(0), rows.get(0).matches("注册奖励 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d \\+100"));

        MyCreditListActivity outgo = Screens.open(MyCreditListActivity.class, c -> MyCreditListActivity.launchForm(c, IncomeAndExpensesKind.Outgo));
        assertEquals("信用扣分记录", text(outgo, R.id.llloginsdk_nav_title));
        Await.until(() -> outgo.findViewById(R.id.tvErrorTip).isShown());
        assertTrue(rows(outgo.findViewById(R.id.containerView)).isEmpty());
    }

    @Test
    public void redPacketDetailsShowTheOutgoTabAndTheIncomeOnATap() {
        Screens.member("13900001112");
        Calls.await(ApiClient.requestPostWithdraw(this, new WithdrawRequest()));
        MyRedPacketDetailActivity details = Screens.open(MyRedPacketDetailActivity.class,
                c -> MyRedPacketDetailActivity.launchFrom(c, MyRedPacketDetailActivity.TYPE_OUTGO));
        ViewPager pages = (ViewPager) details.findViewById(R.id.vpContent);
        assertEquals(1, pages.getCurrentItem());
        Await.until(() -> rows(page(pages, 1)).size() == 1);
        assertTrue(rows(page(pages, 1)).get(0).matches("提现 .* -5"));

        ((TabLayout) details.findViewById(R.id.tlTitles)).getTabAt(0).select();
        Await.until(() -> rows(page(pages, 0)).size() == 1);
        assertTrue(rows(page(pages, 0)).get(0).matches("新人红包 .* \\+5"));
    }

    @Test
    public void redPacketIsWithdrawnToAlipayAndTheBalanceReloads() {
        Screens.member("13900001113");
        MyRedPacketActivity redPacket = Screens.open(MyRedPacketActivity.class, MyRedPacketActivity::launchFrom);
        Await.until(() -> text(redPacket, R.id.tvBalanceTip).equals("满1元可提现，今日还可提现3次"));
        assertTrue(text(redPacket, R.id.tvBalance).endsWith("5"));
        assertTrue(text(redPacket, R.id.tvIncomeHistory).startsWith("累计收入"));

        redPacket.findViewById(R.id.tvWithdraw).performClick();
        WithdrawActivity withdraw = Screens.next(redPacket, WithdrawActivity.class);
        assertTrue(text(withdraw, R.id.tvWithdrawAmount).endsWith("5"));
        withdraw.findViewById(R.id.tvApplyWithdraw).performClick();
        Await.until(withdraw::isFinishing);

        WithdrawSucceedActivity done = Screens.next(withdraw, WithdrawSucceedActivity.class);
        assertEquals("5元", text(done, R.id.tvAmount));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tvPaymentMethod).getVisibility());
        assertEquals("已提现到支付宝", text(done, R.id.tvPaymentMethod));
        done.findViewById(R.id.tvFinish).performClick();
        assertTrue(done.isFinishing());
        Await.until(() -> text(redPacket, R.id.tvBalanceTip).equals("满1元可提现，今日还可提现2次"));
        assertTrue(text(redPacket, R.id.tvBalance).endsWith("0"));
    }
}
