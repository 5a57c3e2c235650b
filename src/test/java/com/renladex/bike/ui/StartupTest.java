package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.Calls;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's start: settings, billing rules and the member's info, one after the other,
 * and the version check; a visitor stops after the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void visitorGetsTheRulesAndTheSignInButton() {
        MainActivity activity = Home.open();
        Await.until(() -> activity.getRentaBillingRules().items != null);
        assertEquals(3, activity.getRentaBillingRules().items.size());
        assertEquals(5.0, activity.getRentaBillingRuleByCode("Day1").unitPrice, 0);
        assertEquals(86400, activity.getRentaBillingRuleByCode("Day1").unitLength);
        assertNull(activity.getRentaBillingRuleByCode("Day7"));
        assertTrue(activity.findViewById(R.id.btn_map_top).isShown());
        assertEquals("登录/注册", ((TextView) activity.findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void memberGetsTheirInfoAndTheUnlockButtonsButNoUpdate() {
        Calls.signIn("13900000010");
        MainActivity activity = Home.open();
        TextView nickName = (TextView) activity.findViewById(R.id.tvNickName);
        Await.until(() -> "骑友0010".equals(nickName.getText().toString()));
        ViewGroup steps = (ViewGroup) activity.findViewById(R.id.stepview);
        // Signed in and the deposit paid; no real name yet.
        assertTrue(steps.getChildAt(0).isSelected() && steps.getChildAt(1).isSelected());
        assertFalse(steps.getChildAt(2).isSelected());
        View unlockQr = activity.findViewById(R.id.unlock_qr);
        View unlockBt = activity.findViewById(R.id.unlock_bt);
        Await.until(() -> unlockQr.isShown() && unlockBt.isShown());
        assertFalse(activity.findViewById(R.id.btn_map_top).isShown());
        // The one scan rule is a single ride: scanning opens the code screen for it.
        Home.tap(unlockQr);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetBikeCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("Time30", scan.getStringExtra("CREATEORDER"));
        // The stand-in's latest version is this one: no update is offered.
        Home.idleFor(1000);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogFragmentCheckVersion"));
    }
}
