package com.renladex.bike.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.event.DownloadApkFailedEvent;
import com.renladex.bike.event.ProgressEvent;
import com.renladex.bike.util.DiskCacheUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by both onEvent methods; the wrapper synchronizes each add and read.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    public void onEvent(ProgressEvent event) {
        events.add(event);
    }

    public void onEvent(DownloadApkFailedEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // download() registers the test for events, so each test unregisters here to leave none
        // behind.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void updateDownloadsApkWithProgressThenStartsInstall() throws Exception {
        StandInServer server = StandInServer.shared();
        // A body of 40000 'x' characters, one byte each, so the saved file length can be checked
        // exactly.
        final String apk = new String(new char[40000]).replace('\0', 'x');
        server.route("GET", StandInServer.SYSTEM + "/test/update.apk", c -> apk);

        download(server.url() + StandInServer.SYSTEM + "/test/update.apk");

        // The final event reports success and the one before it reports running with size 100.
        ProgressEvent last = (ProgressEvent) events.get(events.size() - 1);
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, last.status);
        ProgressEvent running = (ProgressEvent) events.get(events.size() - 2);
        assertEquals(DownloadManager.STATUS_RUNNING, running.status);
        assertEquals(100, running.size);
        assertEquals(40000, new File(DiskCacheUtil.getDownloadUpdateApk(app), "gonbike.apk").length());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString().endsWith("gonbike.apk"));
    }

    @Test
    public void failedDownloadIsReportedAndNothingInstalled() throws Exception {
        StandInServer server = StandInServer.shared();
        // No route serves this path, so the download fails; exactly one failure event is expected
        // and no install is started.
        download(server.url() + StandInServer.SYSTEM + "/test/missing.apk");

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof DownloadApkFailedEvent);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void download(String url) {
        VersionResponse.Version version = new Gson().fromJson("{\"code\":\"3.0.0\",\"url\":\"" + url + "\"}",
                VersionResponse.Version.class);
        // Must run before the service is built, since it starts the CheckUpdate intent that the
        // service is then built from.
        CheckUpdate.showLoadingDialog(app, version);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        EventBus.getDefault().register(this);
        // handleIntent runs the service's work on the test thread, so the download has finished
        // when it returns.
        Robolectric.buildIntentService(CheckUpdate.class, started).create().handleIntent().destroy();
        // Runs what was posted to the main thread, such as event deliveries and starting the
        // install screen, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
