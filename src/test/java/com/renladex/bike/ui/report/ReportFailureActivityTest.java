/*
 * Walks ReportFailureActivity from an empty bike number to a sent report. The bike number comes
 * back from GetBikeCodeActivity as an activity result, and the failure types load into a grid.
 * Submitting without a type is refused with a toast. A chosen type, a photo and a note let the
 * report go through, which finishes the screen and clears the grid's checks.
 */
package com.renladex.bike.ui.report;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.ui.bike.Camera;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import static com.renladex.bike.ui.Home.tap;
import static com.renladex.bike.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportFailureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scannedBikeIsReportedWithThePickedFailureAndPhoto() throws Exception {
        Screens.member("13900001222");
        // as the service sheet opens it when no ride is going on
        ReportFailureActivity report = Screens.open(ReportFailureActivity.class, c -> c.startActivity(new Intent(c, ReportFailureActivity.class)
                .putExtra("bike_code", (String) null).putExtra("show_can_billing", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // With no bike number and billing off, the extra info is hidden and the switcher shows its
        // first child, the scan entry.
        assertEquals(View.GONE, report.tvExtraInfo.getVisibility());
        assertEquals(0, report.scanViewSwitcher.getDisplayedChild());
        tap(report.tvScan);
        ShadowActivity.IntentForResult scan = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(GetBikeCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // receiveResult hands the scanned number to the activity's result handler, as if the
        // scanner had returned RESULT_OK.
        shadowOf(report).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("bike_code", "100002"));
        assertEquals("100002", report.tvCode.getText().toString());

        // The three failure types load after the number is set, so they are waited for before
        // submit is tapped.
        Await.until(() -> report.mGVFailure.getAdapter() != null && report.mGVFailure.getAdapter().getCount() == 3);
        tap(report.btnBottom);
        assertEquals(app.getString(R.string.report_failure_select_type), toast());
        // Clicking position 1 makes that type's tag the only tag.
        report.mGVFailure.performItemClick(null, 1, 1);
        assertEquals(Collections.singletonList("轮胎没气"), report.mTCLTags.getTags());

        Camera.takePhoto(report, report.mIVBike);
        report.etLabel.setText("后轮没气了");
        tap(report.btnBottom);
        // Submitting is asynchronous, and the screen finishing marks the report as sent.
        Await.until(report::isFinishing);
        assertEquals(app.getString(R.string.report_failure_success), toast());
        assertFalse(report.mGVFailure.isItemChecked(0));
    }
}
