package com.renladex.bike.ui;

import android.widget.RadioButton;

import com.bratarel.loginlib.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void theFirstReasonCanBeReportedAndNoneIsNot() {
        Screens.member("13900001221");
        FeedbackActivity feedback = Screens.open(FeedbackActivity.class,
                c -> FeedbackActivity.launchForm(c, "100003", null, FeedbackActivity.CATEGORYID_FAILURE));
        Await.until(() -> feedback.rg_report_reason.getChildCount() == 3);
        assertEquals("100003", feedback.tvBikeCode.getText().toString());
        feedback.btnReport.performClick();
        idleMainLooper();
        assertFalse(feedback.isFinishing());

        ((RadioButton) feedback.rg_report_reason.getChildAt(0)).setChecked(true);
        feedback.etLable.setText("锁打不开");
        feedback.btnReport.performClick();
        Await.until(feedback::isFinishing);
    }
}
