/*
 * Receives JPush broadcasts and acts on three actions. A new registration id goes to
 * SendNotificationIdService. A custom message is parsed as an order push and posted on EventBus.
 * The app's own clean action cancels the order notification. A speed-zero order push also raises a
 * system notification on the order channel. All notifications share one id, so a new one replaces
 * the last.
 */
package com.renladex.bike.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bratarel.loginlib.util.DebugLog;
import com.edog.ELibrary;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renladex.bike.R;
import com.renladex.bike.event.OrderPushEvent;
import com.renladex.bike.model.push.OrderPush;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Used as the id for notify and cancel, and also as the PendingIntent request code.
     */
    private static final int NOTIFICATION_ID_ORDER = 1;
    private static final String NOTIFICATION_CHANNEL_ORDER = "order";

    /**
     * One Gson per receiver instance. parse builds a new OrderPush from each string.
     */
    private final Gson gson = new Gson();
    private NotificationManager mNotificationManager;

    public static final String ACTION_CLEAN_NOTIFICATIONS = "com.renladex.bike.CLEAN_NOTIFICATIONS";

    static {
        ELibrary.getLibrary().i1("MTQ5");
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Fetched on every broadcast before dispatch, because showNotification and
        // clearNotification read this field rather than asking the Context.
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();
        // Logs the action and each extra, one per line, through printBundle.
        DebugLog.d("JPush " + intent.getAction() + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // Expects the registration broadcast to carry extras; the bundle is read without a
            // null check.
            SendNotificationIdService.startNotificationId(context,
                    bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            processCustomMessage(context, bundle);
        } else if (ACTION_CLEAN_NOTIFICATIONS.equals(intent.getAction())) {
            clearNotification();
        }
    }

    /**
     * Every order push is posted, whatever its type, for the screens that show the order.
     */
    private void processOrderPush(String message) {
        // Bad JSON makes parse return null and nothing is posted. A push without data is dropped
        // too.
        OrderPush orderPush = parse(message);
        if (orderPush != null && orderPush.data != null) {
            EventBus.getDefault().post(new OrderPushEvent(orderPush.data));
        }
    }

    private boolean isSpeedZeroOrder(String message) {
        OrderPush orderPush = parse(message);
        // The constant is compared first, so a missing type reads as false.
        return orderPush != null && OrderPush.TYPE_SPEED_ZERO.equals(orderPush.type);
    }

    private OrderPush parse(String message) {
        try {
            // Gson gives null for an empty string. Syntax errors are logged and also turned into
            // null, so callers only need a null check.
            return gson.fromJson(message, OrderPush.class);
        } catch (JsonSyntaxException e) {
            DebugLog.e(e.getMessage());
            return null;
        }
    }

    /**
     * Tapping the notification opens the app.
     */
    private void showNotification(Context context, String title, String message) {
        // Notification channels exist from Android 8 (API 26) on. Creating a channel with an
        // existing id is allowed, so this runs before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ORDER,
                    context.getString(R.string.push_channel_order), NotificationManager.IMPORTANCE_HIGH));
        }
        // A missing title falls back to the app name. DEFAULT_ALL asks for the default sound,
        // vibration and lights, and auto-cancel removes the notification once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ORDER)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(message)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        // Can be null when the package has no launcher activity; the notification then has no tap
        // action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // FLAG_UPDATE_CURRENT reuses the PendingIntent for this request code and replaces its
            // extras with the latest launch intent.
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID_ORDER, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        mNotificationManager.notify(NOTIFICATION_ID_ORDER, builder.build());
    }

    private void clearNotification() {
        mNotificationManager.cancel(NOTIFICATION_ID_ORDER);
    }


    /**
     * Builds one "key: value" line per extra for the debug log. Returns empty text for null
     * extras.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append("\n").append(key).append(": ").append(bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * A custom message carries its text in the message and the order push as JSON in the extras.
     * A bike standing still during a ride is also shown as a notification, for a rider who is not
     * looking at the app.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // Messages without extras are ignored.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        // The extras are parsed separately here and in isSpeedZeroOrder. Bad JSON makes both skip.
        processOrderPush(extras);
        if (isSpeedZeroOrder(extras)) {
            showNotification(context, bundle.getString(JPushInterface.EXTRA_TITLE),
                    bundle.getString(JPushInterface.EXTRA_MESSAGE));
        }
    }
}
