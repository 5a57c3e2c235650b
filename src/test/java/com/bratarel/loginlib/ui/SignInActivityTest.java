/*
 * Drives SignInActivity through its views. goSignIn starts the screen, and the test builds it from
 * the started Intent. It then tries a missing mobile, a wrong password and the right one. The test
 * checks the toasts, that back is ignored while signing in, and that on success the screen
 * finishes, the server holds a session for the member and SignedInEvent is posted.
 */
package com.bratarel.loginlib.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.event.SDKEventBus;
import com.bratarel.loginlib.event.SignedInEvent;
import com.renladex.bike.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static com.renladex.bike.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private StandInServer server;
    private SignedInEvent signedIn;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        SDKEventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        SDKEventBus.getDefault().unregister(this);
    }

    public void onEvent(SignedInEvent event) {
        signedIn = event;
    }

    @Test
    public void signInThroughTheScreenGoSignInOpens() {
        LoginLibrary.getInstance().goSignIn();
        // Building from the Intent that goSignIn started gives the activity the same extras the
        // library sends.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        EditText mobile = (EditText) activity.findViewById(R.id.llloginsdk_mobile);
        EditText password = (EditText) activity.findViewById(R.id.llloginsdk_password);

        // With no mobile, the toast is expected at once without waiting, so the empty field is
        // refused on the screen before any request.
        password.setText("123456");
        activity.findViewById(R.id.llloginsdk_sign_in).performClick();
        assertEquals("请输入手机号", toast());

        mobile.setText("13800000000");
        password.setText("654321");
        activity.findViewById(R.id.llloginsdk_sign_in).performClick();
        // The wrong-password toast appears only after the server answers, so the test waits for
        // it.
        Await.until(() -> "手机号或密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertFalse(LoginLibrary.getInstance().isUserSignedIn());

        password.setText("123456");
        // A click with the right password starts the sign-in, and it is still pending when back is
        // pressed.
        activity.findViewById(R.id.llloginsdk_sign_in).performClick();
        // while it signs in, back does not leave the screen
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back during the pending sign-in leaves the screen open; it finishes only once the
        // sign-in succeeds.
        assertFalse(activity.isFinishing());
        Await.until(activity::isFinishing);
        assertTrue(LoginLibrary.getInstance().isUserSignedIn());
        StandInServer.Session session = server.sessions.get(LoginLibrary.getInstance().getSessionId());
        assertNotNull(session);
        assertEquals("13800000000", session.mobile);
        assertEquals("13800000000", signedIn.mobile);
    }
}
