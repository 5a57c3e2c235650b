/*
 * Bills an out-of-area portage and tries to pay it. The screen is started through launchFrom with
 * the flag true, from the intent the application received. The test then waits for the amounts and
 * checks the hotline. A checkbox enables the pay button, and paying must end in the cancel
 * answer's toast while the screen stays open.
 */
package com.renladex.bike.ui;

import android.app.Application;

import com.bratarel.loginlib.Await;
import com.renladex.bike.RideSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortagePayActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void outOfAreaPortageIsBilledAndAlipaysUnpaidAnswerShown() {
        RideSteps.signIn();
        // launchFrom starts the screen from the application context, so the intent is read from
        // the application's shadow.
        PortagePayActivity.launchFrom(app, true);
        PortagePayActivity activity = Robolectric.buildActivity(PortagePayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The amount arrives from an asynchronous call; the checks wait for non-empty text.
        Await.until(() -> activity.tvAmount.getText().length() > 0);
        // endsWith lets the shown text carry a prefix: 10 is due, against an original 20 on the
        // next line.
        assertTrue(activity.tvAmount.getText().toString().endsWith("10"));
        assertTrue(activity.mTVOriginAmount.getText().toString().endsWith("20"));
        assertEquals("400-000-0000", activity.tvPhoneNumber.getText().toString());
        // The pay button stays disabled until one of the reason boxes is checked.
        assertFalse(activity.btnBottom.isEnabled());

        activity.mCBResearch2.performClick();
        assertTrue(activity.btnBottom.isEnabled());
        activity.btnBottom.performClick();

        // After the cancelled payment the screen does not finish, so the order can be paid again.
        Await.until(() -> "用户中途取消".equals(Screens.toast()));
        assertFalse(activity.isFinishing());
    }
}
