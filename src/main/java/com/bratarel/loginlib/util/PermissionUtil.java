/*
 * Runtime permission helpers. shouldCheckSelfPermission is false below Android M, where
 * permissions are granted at install. requestPermission asks for one permission, and the result
 * comes back to the activity with the given requestCode.
 */
package com.bratarel.loginlib.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /** True when the permission is asked at run time and not granted yet. */
    public static boolean shouldCheckSelfPermission(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
