package com.renladex.bike.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.volley.toolbox.DiskBasedCache;
import com.bratarel.loginlib.api.SDKApiClient;
import com.renladex.bike.event.CleanCache;
import com.renladex.bike.util.DiskCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class CleanCacheServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<CleanCache> events = new ArrayList<>();

    public void onEvent(CleanCache event) {
        events.add(event);
    }

    @Test
    public void clearCacheDeletesCachedFilesAndReportsTheirSize() throws IOException {
        File volleyDir = ((DiskBasedCache) SDKApiClient.getInstance().getmRequestQueue().getCache())
                .getFileForKey("").getParentFile();
        File image = write(new File(DiskCacheUtil.getFrescoImageCache(app), "a.cnt"), 1500);
        File apk = write(new File(DiskCacheUtil.getDownloadUpdateApk(app), "gonbike.apk"), 2500);
        File photo = write(new File(DiskCacheUtil.getUploadImage(app), "p.jpg"), 300);
        File volley = write(new File(volleyDir, "r1"), 700);

        CleanCacheService.startActionCache(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildIntentService(CleanCacheService.class, started).create().handleIntent();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertFalse(image.exists() || apk.exists() || photo.exists() || volley.exists());
        assertEquals(1, events.size());
        String msg = events.get(0).getMsg();
        assertTrue(msg, msg.matches("\\d+\\.\\d{3}KB"));
        assertTrue(msg, Double.parseDouble(msg.replace("KB", "")) * 1024 >= 1500 + 2500 + 300 + 700);
    }

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }
}
