/*
 * Keeps the JPush registration id and binds the signed-in member's id to it as the push alias. A
 * registration broadcast starts this IntentService with the new id. onHandleIntent, on the
 * service's worker thread, compares it with the cached id and, when it differs, calls bindAlias.
 * bindAlias waits five seconds on the main thread, then resumes push and sets the alias with a
 * BindAliasCallback. That callback shares the static sTryTime counter with this class to limit
 * timeout retries, and it calls bindAlias again.
 */
package com.renladex.bike.jpush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.bratarel.loginlib.LoginLibrary;
import com.renladex.bike.MainApplication;
import com.renladex.bike.model.response.UserInfo;
import com.edog.ELibrary;

public class SendNotificationIdService extends IntentService {
    static final int JPUSH_ERROR_TIMEOUT = 6002;
    /**
     * Counts retries since the last successful bind. BindAliasCallback reads and writes it.
     */
    public static int sTryTime = 0;
    /**
     * The last registration id seen, filled lazily from JPush or from a registration broadcast.
     */
    private static String sLatestNotificationID;
    static final int MAX_RETRY_TIMES = 3;
    /**
     * Bound to the main looper, so the delayed bind runs on the main thread whichever thread calls
     * bindAlias.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String EXTRA_NOTIFICATION_ID = "com.renladex.bike.Notification_ID";

    public static String getsLatestNotificationID() {
        // If JPush returns null, the field stays null and the next call asks again.
        if (null == sLatestNotificationID) {
            sLatestNotificationID = JPushInterface.getRegistrationID(MainApplication.getApplication());
        }
        return sLatestNotificationID;
    }

    public static void bindAlias() {
         // Each call schedules its own attempt. Calls made within five seconds are not merged, so
         // several binds can run.
         mHandler.postDelayed(new Runnable() {
            static {
                ELibrary.getLibrary().i1("MTUx");
            }

            /**
             * The signed-in member's id is the alias the server pushes to, and push is on for them;
             * without a member there is nothing to bind.
             */
            @Override
            public void run() {
                UserInfo userInfo = MainApplication.getApplication().getUserInfo();
                if (LoginLibrary.getInstance().isUserSignedIn() && userInfo != null && userInfo.id != null) {
                    resumeJPush();
                    JPushInterface.setAlias(MainApplication.getApplication(), userInfo.id, new BindAliasCallback());
                }
            }
        },5000);

    }

    public static void stopJPush() {
        JPushInterface.stopPush(MainApplication.getApplication());
    }

    private static void resumeJPush() {
        JPushInterface.resumePush(MainApplication.getApplication());
    }

    /**
     * Passes the id to the service through an intent extra. An IntentService handles its intents
     * one at a time.
     */
    public static void startNotificationId(Context context, String notification_id) {
        Intent intent = new Intent(context, SendNotificationIdService.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notification_id);
        context.startService(intent);
    }

    public SendNotificationIdService() {
        super("SendNotificationIdService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null != intent) {
            String notificaiton_id = intent.getStringExtra(EXTRA_NOTIFICATION_ID);
            handleSendNotification(notificaiton_id);
        }
    }

    private void handleSendNotification(String notificaiton_id) {
        // Acts when no id is cached yet (the first registration) or the new one differs. A null
        // incoming id counts as different and replaces the cache.
        if (null == sLatestNotificationID || !sLatestNotificationID.equals(notificaiton_id)) {
            sLatestNotificationID = notificaiton_id;
            bindAlias();
        }
    }

}
