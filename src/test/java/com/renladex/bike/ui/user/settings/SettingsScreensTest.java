/*
 * Exercises the settings area: sending feedback, the about page with its phone dialog and version
 * check, clearing the cache from the home drawer, and signing out. Dialogs are reached through
 * ShadowDialog.getLatestDialog and confirmed with their llloginsdk_ok view. Started activities and
 * services are read through Robolectric shadows, and toasts through Screens.toast. The version
 * test changes the version that LatestVersion answers and resets it in a finally block, whatever
 * the outcome.
 */
package com.renladex.bike.ui.user.settings;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.DiskBasedCache;
import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.renladex.bike.R;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.service.CheckUpdate;
import com.renladex.bike.ui.Home;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.util.DiskCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jpush.android.api.JPushInterface;
import standin.server.LatestVersion;

import static com.renladex.bike.ui.Home.tap;
import static com.renladex.bike.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The shared application context is used to read string resources and to look up started
     * services and the push state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackSendsTheTextAndRefusesNone() {
        Screens.member("13900001211");
        SettingsFeedbackActivity feedback = Screens.open(SettingsFeedbackActivity.class, SettingsFeedbackActivity::launchFrom);
        // Submitting with the content still empty is expected to give the need-input toast.
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.gongbai_need_input), toast());
        ((EditText) feedback.findViewById(R.id.etContent)).setText("希望多投放一些车");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // Sent feedback finishes the activity, and the success toast is checked only after that.
        Await.until(feedback::isFinishing);
        assertEquals(app.getString(R.string.feedback_success), toast());
    }

    @Test
    public void aboutShowsTheVersionCallsServiceAndChecksForAnUpdate() {
        Screens.member("13900001212");
        AboutActivity about = Screens.open(AboutActivity.class, AboutActivity::launchFrom);
        assertEquals("单车 V2.9.1", about.tvNameIcon.getText().toString());
        Spanned service = (Spanned) about.tvCustomerService.getText();
        // The customer-service text holds a ClickableSpan; calling its onClick directly acts as a
        // tap and opens a confirm dialog that shows the number.
        service.getSpans(0, service.length(), ClickableSpan.class)[0].onClick(about.tvCustomerService);
        assertEquals("拨打客服电话 400-000-0000？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.llloginsdk_ok).performClick();
        // Confirming the dialog starts an activity whose data is the tel: URI of the same number.
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getDataString());

        about.tvNameIcon.performClick();
        // With no newer version, the check only toasts the latest-version message and adds no
        // DialogFragmentCheckVersion fragment.
        Await.until(() -> app.getString(R.string.home_latest_version).equals(toast()));
        assertNull(about.getSupportFragmentManager().findFragmentByTag("DialogFragmentCheckVersion"));

        // After offer("2.9.2"), the next check reports a version above the app's 2.9.1, so the
        // update fragment is expected to appear.
        LatestVersion.offer("2.9.2");
        try {
            about.tvNameIcon.performClick();
            Await.until(() -> about.getSupportFragmentManager().findFragmentByTag("DialogFragmentCheckVersion") != null);
        } finally {
            LatestVersion.reset();
        }
        DialogFragment update = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("DialogFragmentCheckVersion");
        // The fragment can be found before its view exists, so the test waits for getView before
        // it reads the title.
        Await.until(() -> update.getView() != null);
        assertEquals("发现新版本 V2.9.2", ((TextView) update.getView().findViewById(R.id.text_title)).getText().toString());
        update.getView().findViewById(R.id.tvUpdate).performClick();
        // Tapping update starts the CheckUpdate service, carrying the new version under
        // new_version_info; its url must end with the 2.9.2 apk path.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(CheckUpdate.class.getName(), download.getComponent().getClassName());
        VersionResponse.Version version = download.getParcelableExtra("new_version_info");
        assertTrue(version.url, version.url.endsWith("/Versions/2.9.2.apk"));
    }

    @Test
    public void clearCacheFromTheDrawerDeletesTheCachedFilesAndShowsTheirSize() throws IOException {
        MainActivity home = Home.open();
        // getFileForKey returns a file inside the Volley disk cache, and its parent is that cache
        // directory.
        File volleyDir = ((DiskBasedCache) SDKApiClient.getInstance().getmRequestQueue().getCache()).getFileForKey("").getParentFile();
        // One file is written into each of the four cache locations: the image cache, the
        // downloaded update, the uploaded images and the Volley cache. Together they hold 1500 +
        // 2500 + 300 + 700 = 5000 bytes.
        File[] files = {write(new File(DiskCacheUtil.getFrescoImageCache(app), "a.cnt"), 1500),
                write(new File(DiskCacheUtil.getDownloadUpdateApk(app), "gonbike.apk"), 2500),
                write(new File(DiskCacheUtil.getUploadImage(app), "p.jpg"), 300), write(new File(volleyDir, "r1"), 700)};

        tap(home.findViewById(R.id.tvDrawerSettings));
        SettingsActivity settings = Screens.next(home, SettingsActivity.class);
        // The sign-out entry is hidden because no member is signed in for this test.
        assertFalse(settings.findViewById(R.id.tvSignOut).isShown());
        tap(settings.findViewById(R.id.tvClearCache));
        Home.startServices();
        Await.until(() -> String.valueOf(toast()).matches("已清除缓存 \\d+\\.\\d{3}KB"));

        // The toast gives the cleared size in KB with three decimals. Stripping everything but
        // digits and dots and multiplying by 1024 gives bytes, which must reach at least the 5000
        // written; for example, 4.883KB × 1024 ≈ 5000.2.
        assertTrue(toast(), Double.parseDouble(toast().replaceAll("[^\\d.]", "")) * 1024 >= 1500 + 2500 + 300 + 700);
        // Each file written above must be gone after the clearing.
        for (File file : files) {
            assertFalse(file.getName(), file.exists());
        }
    }

    @Test
    public void signOutAsksThenTheHomeShowsNoMember() {
        Calls.signIn("13900001701");
        MainActivity home = Home.open();
        // The session id is taken before signing out, so the server's session map can be checked
        // for it afterwards.
        String session = LoginLibrary.getInstance().getSessionId();
        tap(home.findViewById(R.id.tvDrawerSettings));
        SettingsActivity settings = Screens.next(home, SettingsActivity.class);
        tap(settings.findViewById(R.id.tvSignOut));
        assertEquals("确定退出登录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.llloginsdk_ok).performClick();
        Await.until(settings::isFinishing);

        // After sign-out the home shows the signed-out texts, the server no longer holds the
        // session and JPush reports push stopped.
        assertEquals("登录/注册", Screens.text(home, R.id.tvNickName));
        assertEquals("登录后扫码用车", Screens.text(home, R.id.btn_map_top));
        assertTrue(home.findViewById(R.id.btn_map_top).isShown());
        assertFalse(Calls.server().sessions.containsKey(session));
        assertTrue(JPushInterface.isPushStopped(app));
    }

    /**
     * Creates parent directories as needed, fills the file with the given number of zero bytes and
     * returns it, so calls can sit inside the array initializer.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }
}
