/*
 * Checks how ErrorCodeAction reacts to errors. A ServiceThrowable with a handled code shows a
 * dialog whose content is the server's message, and each button then opens a screen, dials the
 * service line, finishes the activity, shows a toast or opens nothing, besides calling onClickOK
 * or onClickCancel. Client failures and other errors become toasts with no dialog. Every button
 * callback is recorded in clicks, so the list checked at the end follows the order of the press
 * calls.
 */
package com.renladex.bike.rx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.api.Calls;
import com.renladex.bike.api.code.ErrorCode;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.ui.user.wallet.CashDepositRechargeActivity;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodeActionTest {
    private Activity activity;
    private final List<String> clicks = new ArrayList<>();
    private ErrorCodeAction action;

    @Before
    public void setUp() {
        // The service hotline that the call buttons dial comes with the app settings.
        Calls.await(AppSettings.getInstance().requetAppSettings(true));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records each callback as "ok" or "cancel" plus the error code, which assumes every
        // throwable reaching a button is a ServiceThrowable.
        action = new ErrorCodeAction(activity) {
            @Override
            public void onClickOK(Throwable throwable) {
                clicks.add("ok " + ((ServiceThrowable) throwable).getCode());
            }

            @Override
            public void onClickCancel(Throwable throwable) {
                clicks.add("cancel " + ((ServiceThrowable) throwable).getCode());
            }
        };
    }

    /** Shows the error's dialog and presses one of its buttons; returns the screen it opened. */
    private Intent press(int code, int button) {
        // Each call builds a server-reason error whose message is a fixed prefix plus the code, so
        // the dialog content can be checked exactly.
        action.call(new ServiceThrowable("服务器说明" + code, code, ServiceThrowable.THROWABLERESON.SERVER));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务器说明" + code, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(button).performClick();
        // Idling lets the dismissal and any started activity happen before they are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Returns null when the button started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachErrorGetsItsDialogAndEachButtonItsAction() {
        assertEquals(LiandouRechargeActivity.class.getName(), target(press(ErrorCode.ERROR_BALANCE_NOTE_ENOUGH, R.id.llloginsdk_ok)));
        assertNull(press(ErrorCode.ERROR_BALANCE_NOTE_ENOUGH, R.id.llloginsdk_cancel));
        assertEquals(CashDepositRechargeActivity.class.getName(), target(press(ErrorCode.ERROR_DEPOSIT_NOT_ENOUGH, R.id.llloginsdk_ok)));
        assertEquals(MainActivity.class.getName(), target(press(ErrorCode.ERROR_HAS_BEEN_SUBSCRIBE, R.id.llloginsdk_ok)));
        assertEquals(MainActivity.class.getName(), target(press(ErrorCode.ERROR_DEPOSIT_FROZEN, R.id.llloginsdk_ok)));
        assertEquals(MainActivity.class.getName(), target(press(ErrorCode.ERROR_NOT_STOP_OUT_OF_AREA, R.id.llloginsdk_ok)));
        assertNull(press(ErrorCode.ERROR_SUBSCRIBE_FAILURE, R.id.llloginsdk_ok));
        Intent dial = press(ErrorCode.ERROR_ACCOUNT_FROZEN, R.id.llloginsdk_ok);
        assertEquals("tel", dial.getData().getScheme());
        assertEquals(null, press(ErrorCode.ERROR_ACCOUNT_FROZEN, R.id.llloginsdk_cancel));
        // The codes come in press order. For ERROR_DEPOSIT_FROZEN the OK button is expected to
        // call onClickCancel, recorded as "cancel 467".
        assertEquals(Arrays.asList("ok 461", "cancel 461", "ok 462", "ok 478", "cancel 467", "ok 47033", "ok 465", "ok 492", "cancel 492"), clicks);

        // These later presses also add to clicks, but the list has already been checked.
        assertEquals("tel", press(ErrorCode.ERROR_CHARGINGERROR, R.id.llloginsdk_ok).getData().getScheme());
        // ERROR_NOT_STOP_NEED_PORTAGE opens no screen and only shows the under-development toast.
        assertNull(press(ErrorCode.ERROR_NOT_STOP_NEED_PORTAGE, R.id.llloginsdk_ok));
        assertEquals("功能开发中，敬请期待", Screens.toast());
        assertFalse(activity.isFinishing());
        // Only ERROR_BIKE_FINISH_CANNOT_FEEDBACK finishes the hosting activity, which is why
        // isFinishing is false before this press.
        press(ErrorCode.ERROR_BIKE_FINISH_CANNOT_FEEDBACK, R.id.llloginsdk_ok);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkAndOtherErrorsAreToasts() {
        // A ClientThrowable gets the network-failure toast whatever its own message is.
        action.call(new ClientThrowable("timeout", null));
        assertEquals("网络连接失败，请检查网络后重试", Screens.toast());
        // ERROR_CANNOT_REUNLOCK shows its server message as a toast instead of a dialog.
        action.call(new ServiceThrowable("不能再次开锁", ErrorCode.ERROR_CANNOT_REUNLOCK, ServiceThrowable.THROWABLERESON.SERVER));
        assertEquals("不能再次开锁", Screens.toast());
        action.call(new IllegalStateException("出错了"));
        assertEquals("出错了", Screens.toast());
        // None of these errors reaches a button callback.
        assertTrue(clicks.isEmpty());
    }
}
