package com.renladex.bike.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.edog.ELibrary;
import com.google.gson.Gson;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * NotificationManager replaces a shown notification posted again with the same id instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID_ORDER = 1;

    private final Gson gson = new Gson();
    private NotificationManager mNotificationManager;

    /**
     * Public, so senders and this receiver share one action string.
     */
    public static final String ACTION_CLEAN_NOTIFICATIONS = "com.renladex.bike.CLEAN_NOTIFICATIONS";

    static {
        ELibrary.getLibrary().i1("MTQ5");
    }

    @Override public void onReceive(Context context, Intent intent) {
    }

    private void processOrderPush(String message) {

    }

    private boolean isSpeedZeroOrder(String message) {
        return false;
    }

    private void showNotification(Context context, String title, String message) {

    }

    private void clearNotification() {

    }


    private static String printBundle(Bundle bundle) {

        return null;
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
