/*
 * Deletes the app's disk caches on the IntentService worker and reports the bytes freed.
 * startActionCache sends the one action; handleTask sums clearCache over the image, update-apk,
 * upload-image, app cache-dir and Volley caches and posts the total as a CleanCache event.
 */
package com.renladex.bike.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.renladex.bike.event.CleanCache;
import com.renladex.bike.util.DiskCacheUtil;
import com.android.volley.toolbox.DiskBasedCache;
import com.edog.ELibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.util.DebugLog;

import java.io.File;

import de.greenrobot.event.EventBus;

public class CleanCacheService extends IntentService {
    static {
        ELibrary.getLibrary().i1("MjU0");
    }

    private static final String ACTION_CLEARCACHE = "com.renladex.bike.taskservice.action.CLEARCACHE";

    public static void startActionCache(Context context) {
        Intent intent = new Intent(context, CleanCacheService.class);
        intent.setAction(ACTION_CLEARCACHE);
        context.startService(intent);
    }

    public CleanCacheService() {
        super("CleanCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_CLEARCACHE.equals(intent.getAction())) {
            handleTask();
        }
    }

    void handleTask() {
        EventBus.getDefault().post(new CleanCache(clearCache(this)));
    }

    /**
     * Each part returns the bytes it measured before deleting, and the sum is what handleTask
     * posts.
     */
    private long clearCache(Context context) {
        long size = 0;

        /* 清除Fresco缓存 */
        size += cleanFrescoImage(context); // clear fresco's

        /* 清除版本更新缓存 */
        size += clearCache(new File(DiskCacheUtil.getDownloadUpdateApk(context))); // clear version apk

        // The upload-image directory is cleared only when DiskCacheUtil reports that external
        // storage is usable.
        if (DiskCacheUtil.isSdcardEnable(context))
            size += clearCache(new File(DiskCacheUtil.getUploadImage(context)));

        size += maybeClearCacheDir(context);

        // clean VolleyRequestQueue cache
        size += cleanVolleyCache(); // clean volley's

        return size;
    }

    private long cleanVolleyCache() {
        long size = 0;
        try {
            DiskBasedCache cache = (DiskBasedCache)
                    SDKApiClient.getInstance().getmRequestQueue().getCache();
            File cacheFile = cache.getFileForKey("");
            long filelength = cacheFile.getParentFile().length();

            // A key's file lies inside the cache directory, so its parent is that directory; with
            // false, clearCache only measures, and the directory's own length is subtracted
            // because clearCache adds it. cache.clear() then removes the entries.
            size = Math.max(0, clearCache(cacheFile.getParentFile(), false) - filelength);

            cache.clear();
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }

        // Runs even if the try block threw, so the Volley cache is cleared either way.
        SDKApiClient.getInstance().getmRequestQueue().getCache().clear();
        return size;

    }

    private long maybeClearCacheDir(Context context) {
        long size = 0;
        final File cacheDir = context.getCacheDir();
        // Only the photos and versions subdirectories of the app cache dir are cleared, each only
        // if it exists.
        File dir = new File(cacheDir, "photos");
        if (dir.exists())
            size += clearCache(dir);

        dir = new File(cacheDir, "versions");
        if (dir.exists()) size += clearCache(dir);
        return size;
    }

    /**
     * Sums file lengths recursively, plus each directory's own length(); with deleteFile set, each
     * entry is deleted after it is measured, children before parents, while dir itself is deleted
     * only if it was already empty.
     */
    private long clearCache(final File dir, boolean deleteFile) {
        long sum = 0;
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles gives null for a non-directory or an I/O error, and the sum then stays 0.
            if (files != null) {
                if (files.length == 0) {
                    if (deleteFile) dir.delete();
                } else {
                    for (File file : files) {
                        if (file.isDirectory()) sum += clearCache(file, deleteFile);
                        else sum += file.length();
                        if (deleteFile) file.delete();
                    }
                }
                // A directory holding files of 100 and 200 bytes yields 300 plus the directory's
                // own length.
                sum += dir.length();
            }
        }
        return sum;

    }

    private long clearCache(final File dir) {
        return clearCache(dir, true);
    }


    private long cleanFrescoImage(Context context) {
        File dir = new File(DiskCacheUtil.getFrescoImageCache(context));
        return clearCache(dir);
    }
}
