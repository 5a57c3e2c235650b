/*
 * Drives the push receiver with broadcasts shaped like the push SDK's and checks what follows. The
 * JSON extras of a message become an OrderPushEvent on EventBus, a SpeedZero message also raises a
 * notification that a clean-notifications broadcast takes away, and a registration id starts
 * SendNotificationIdService, which records the id and binds the signed-in member as alias with a
 * bounded number of retries. The test object itself is the EventBus subscriber, and sTryTime is a
 * static retry counter that every test shares.
 */
package com.renladex.bike.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.OrderPushEvent;
import com.renladex.bike.model.response.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<OrderPushEvent> events = new ArrayList<>();

    /**
     * EventBus finds this handler by its onEvent name and its parameter type, so it has to stay
     * public with that signature.
     */
    public void onEvent(OrderPushEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The counter is static and outlives a test, so without this reset a test that leaves it
        // at the limit would stop retries in the next test.
        SendNotificationIdService.sTryTime = 0;
    }

    @Test
    public void orderPushPostsEventAndSpeedZeroIsNotifiedUntilCleaned() {
        EventBus.getDefault().register(this);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A Status message only posts the event; the notification count stays at 0.
        push("{\"type\":\"Status\",\"data\":{\"orderId\":1007,\"status\":\"Completed\"}}", "订单已完成");
        assertEquals(1, events.size());
        assertEquals(1007, events.get(0).getOrderPushData().orderId);
        assertEquals(OrderStatus.Completed, events.get(0).getOrderPushData().status);
        assertEquals(0, shadowOf(manager).size());

        // A SpeedZero message posts its event as well (two in all) and also shows one
        // notification, with the message as its text and EXTRA_TITLE as its title.
        push("{\"type\":\"SpeedZero\",\"data\":{\"orderId\":1008,\"status\":\"Confirmed\"}}", "车辆已静止，请记得还车");
        assertEquals(2, events.size());
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("车辆已静止，请记得还车", shadowOf(notification).getContentText());
        assertEquals("行程提醒", shadowOf(notification).getContentTitle());

        // Cleaning is itself a broadcast, so the main looper has to be idled before the manager
        // can be empty.
        app.sendBroadcast(new Intent(JPushReceiver.ACTION_CLEAN_NOTIFICATIONS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void firstRegistrationIdBindsSignedInMemberAsAlias() {
        Calls.signIn("13800000000");
        UserInfo user = new UserInfo();
        user.id = "42";
        MainApplication.getApplication().setUserInfo(user);
        // Starting from 2 shows that a successful alias result puts the counter back to 0 rather
        // than leaving it where it was.
        SendNotificationIdService.sTryTime = 2;

        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver hands the registration id to a started service, so the test takes that
        // intent and runs the service by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildIntentService(SendNotificationIdService.class, started).create().handleIntent();
        assertEquals("reg-1", SendNotificationIdService.getsLatestNotificationID());

        // The alias is set 5 s later; the stand-in answers 0, which ends the retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, SendNotificationIdService.sTryTime);
    }

    @Test
    public void aliasTimeoutIsRetriedAtMostThreeTimes() {
        Calls.signIn("13800000000");
        UserInfo user = new UserInfo();
        user.id = "42";
        MainApplication.getApplication().setUserInfo(user);

        // A timeout counts one try (0 to 1) and schedules another attempt; idling 6 s runs it, and
        // its result of 0 puts the counter back to 0.
        new BindAliasCallback().gotResult(SendNotificationIdService.JPUSH_ERROR_TIMEOUT, "42", null);
        assertEquals(1, SendNotificationIdService.sTryTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, SendNotificationIdService.sTryTime);

        // Once the counter is at MAX_RETRY_TIMES, a timeout neither changes it nor leads to a
        // retry that would reset it.
        SendNotificationIdService.sTryTime = SendNotificationIdService.MAX_RETRY_TIMES;
        new BindAliasCallback().gotResult(SendNotificationIdService.JPUSH_ERROR_TIMEOUT, "42", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(SendNotificationIdService.MAX_RETRY_TIMES, SendNotificationIdService.sTryTime);
    }

    /**
     * Sends a received-message broadcast with title, message and JSON extras, then idles the main
     * looper so the receiver has run before the caller asserts.
     */
    private void push(String extras, String message) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "行程提醒")
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
