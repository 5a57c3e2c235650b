/*
 * Checks that the home screen shows a signed-out state once the server no longer knows the
 * session, and that signing in after push registration sets the member's id as the push alias. The
 * push test sends the registration broadcast, runs the started services and lets time pass before
 * each alias check.
 */
package com.renladex.bike.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.ui.SignInActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.Calls;
import com.renladex.bike.jpush.SendNotificationIdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushAlias;
import cn.jpush.android.api.JPushInterface;

import static com.renladex.bike.ui.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The home screen follows the member's session, and push follows the member. */
@RunWith(RobolectricTestRunner.class)
public class HomeSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSessionTheServerForgotLeavesTheHomeSignedOutOnTheNextCall() {
        Calls.signIn("13900001702");
        MainActivity home = Home.open();
        // The server drops the session, so the next call made with it fails.
        Calls.server().sessions.remove(LoginLibrary.getInstance().getSessionId());
        // A refresh makes such a call, after which the home screen shows the sign-in prompts.
        tap(home.mapRefreshContainer);
        Await.until(home.btnMapTop::isShown);
        assertEquals("登录/注册", Screens.text(home, R.id.tvNickName));
        assertEquals("登录后扫码用车", home.btnMapTop.getText().toString());
    }

    @Test
    public void signingInAfterPushRegistrationBindsTheMemberAsAlias() {
        MainActivity home = Home.open();
        // Empties any alias left from earlier so the later checks see only this test's.
        JPushAlias.take();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-17"));
        // Delivers the broadcast; the services it starts are then run, saving the registration id.
        Home.idleFor(0);
        Home.startServices();
        Await.until(() -> "reg-17".equals(SendNotificationIdService.getsLatestNotificationID()));
        // Six seconds pass with no member signed in, and no alias is set.
        Home.idleFor(6000);
        assertNull(JPushAlias.take());

        tap(home.findViewById(R.id.tvNickName));
        SignInActivity signIn = Screens.next(home, SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.llloginsdk_mobile)).setText("13800000000");
        ((EditText) signIn.findViewById(R.id.llloginsdk_password)).setText("123456");
        signIn.findViewById(R.id.llloginsdk_sign_in).performClick();
        Await.until(() -> MainApplication.getApplication().getUserInfo() != null);
        // After signing in and six seconds, the alias is the member's id and push is still
        // running.
        Home.idleFor(6000);
        assertEquals(MainApplication.getApplication().getUserInfo().id, JPushAlias.take());
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
