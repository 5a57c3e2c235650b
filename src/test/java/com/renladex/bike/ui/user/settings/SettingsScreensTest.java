package com.renladex.bike.ui.user.settings;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.service.CheckUpdate;
import com.renladex.bike.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.LatestVersion;

import static com.renladex.bike.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackSendsTheTextAndRefusesNone() {
        Screens.member("13900001211");
        SettingsFeedbackActivity feedback = Screens.open(SettingsFeedbackActivity.class, SettingsFeedbackActivity::launchFrom);
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.gongbai_need_input), toast());
        ((EditText) feedback.findViewById(R.id.etContent)).setText("希望多投放一些车");
        feedback.findViewById(R.id.btnSubmit).performClick();
        Await.until(feedback::isFinishing);
        assertEquals(app.getString(R.string.feedback_success), toast());
    }

    @Test
    public void aboutShowsTheVersionCallsServiceAndChecksForAnUpdate() {
        Screens.member("13900001212");
        AboutActivity about = Screens.open(AboutActivity.class, AboutActivity::launchFrom);
        assertEquals("单车 V2.9.1", about.tvNameIcon.getText().toString());
        Spanned service = (Spanned) about.tvCustomerService.getText();
        service.getSpans(0, service.length(), ClickableSpan.class)[0].onClick(about.tvCustomerService);
        assertEquals("拨打客服电话 400-000-0000？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.llloginsdk_ok).performClick();
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getDataString());

        about.tvNameIcon.performClick();
        Await.until(() -> app.getString(R.string.home_latest_version).equals(toast()));
        assertNull(about.getSupportFragmentManager().findFragmentByTag("DialogFragmentCheckVersion"));

        LatestVersion.offer("2.9.2");
        try {
            about.tvNameIcon.performClick();
            Await.until(() -> about.getSupportFragmentManager().findFragmentByTag("DialogFragmentCheckVersion") != null);
        } finally {
            LatestVersion.reset();
        }
        DialogFragment update = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("DialogFragmentCheckVersion");
        Await.until(() -> update.getView() != null);
        assertEquals("发现新版本 V2.9.2", ((TextView) update.getView().findViewById(R.id.text_title)).getText().toString());
        update.getView().findViewById(R.id.tvUpdate).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(CheckUpdate.class.getName(), download.getComponent().getClassName());
        VersionResponse.Version version = download.getParcelableExtra("new_version_info");
        assertTrue(version.url, version.url.endsWith("/Versions/2.9.2.apk"));
    }
}
