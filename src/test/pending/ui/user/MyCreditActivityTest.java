package com.renladex.bike.ui.user;

import android.content.Intent;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.renladex.bike.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyCreditActivityTest {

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
}
