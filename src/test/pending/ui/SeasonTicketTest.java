package com.renladex.bike.ui;

import android.content.Intent;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.renladex.bike.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SeasonTicketTest {

    @Test
    public void aPlanIsBoughtWithTheBalanceAndOneBeyondItLeadsToRecharge() {
        Screens.member("13900001131");
        // the home screen's map menu opens it with a plain intent
        SeasonTicketActivity screen = Robolectric.buildActivity(SeasonTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SeasonTicketActivity.class)).setup().get();
        assertEquals("10", text(screen, R.id.tv_balance));
        assertEquals("立即购买", text(screen, R.id.btn_confirm));
        GridView grid = (GridView) screen.findViewById(R.id.gv_seasontick);
        Await.until(() -> grid.getAdapter().getCount() == 2);

        // the month plan (15) costs more than the balance (10)
        grid.performItemClick(null, 1, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("余额不足,请充值", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Screens.next(screen, LiandouRechargeActivity.class);

        grid.performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        Await.until(screen::isFinishing);
        BuySeasonTickReultActivity result = Screens.next(screen, BuySeasonTickReultActivity.class);
        assertEquals("购买成功", text(result, R.id.llloginsdk_nav_title));
        assertEquals("7天", text(result, R.id.tvPeriod));
        assertEquals("5", text(result, R.id.tvLiandou));
        assertTrue(text(result, R.id.tvExpire).startsWith(DateTime.now(DateTimeZone.forOffsetHours(8)).plusDays(7).toString("yyyy-MM-dd")));
    }
}
