package com.renladex.bike.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the app's files. Each getter creates its folder.
 */
public class DiskCacheUtil {

    /**
     * Fresco's main disk cache: its default folder "image_cache" in the cache dir.
     */
    public static String getFrescoImageCache(Context context) {
        return dir(context.getCacheDir(), "image_cache");
    }

    /**
     * The update apk goes to the SD card when there is one, else to cache/versions.
     */
    public static String getDownloadUpdateApk(Context context) {
        return dir(isSdcardEnable(context) ? context.getExternalCacheDir() : context.getCacheDir(), "versions");
    }

    /**
     * Photos to upload go to the SD card when there is one (the camera writes them), else to
     * cache/photos.
     */
    public static String getUploadImage(Context context) {
        return dir(isSdcardEnable(context) ? context.getExternalCacheDir() : context.getCacheDir(), "photos");
    }

    public static boolean isSdcardEnable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null;
    }

    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
