/*
 * Opens the phone dialer with a service number. The one-argument form reads the number from the
 * loaded app settings and hands it to the two-argument form, which does nothing for an empty
 * number.
 */
package com.renladex.bike.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renladex.bike.model.response.AppSettings;

public class Util {

    /**
     * Opens the dialer with the service hotline of the app settings; nothing before they are
     * loaded.
     */
    public static void callServiceTel(Context context) {
        // The fully named AppSettings holds the loaded settings, while the imported
        // AppSettings.Data is the response model that carries tel.
        AppSettings.Data settings = com.renladex.bike.settings.AppSettings.getInstance().getAppSettings();
        if (settings != null) {
            callServiceTel(context, settings.tel);
        }
    }

    public static void callServiceTel(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
