/*
 * Opens the home screen through HomeHost, picks bikes on the map by id and checks the card that
 * appears for them. The first test runs signed in, clears the session to show that the bell first
 * sends the user to sign in, then rings once signed in again. The second runs signed out and reads
 * the reward-bike card. tearDown closes the host, which ends any order left on the server.
 */
package com.renladex.bike.ui.home;

import android.view.View;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.ui.SignInActivity;
import com.renladex.bike.ui.Screens;
import com.renladex.bike.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.renladex.bike.api.Calls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A bike picked on the map: its card with code and addresses, the bell, and the reward-bike card. */
@RunWith(RobolectricTestRunner.class)
public class PickBikeTest {
    /**
     * Assigned at the start of each test and closed by tearDown.
     */
    private HomeHost home;

    @After
    public void tearDown() {
        home.close();
    }

    @Test
    public void cardShowsTheBikeAndItsAddressAndTheBellRingsIt() {
        home = new HomeHost("13900007301");
        home.pick("4");
        assertEquals("200001", home.text(R.id.tv_bike_code));
        // The address arrives asynchronously after the card shows, so the test waits for any
        // non-empty text before reading it.
        Await.until(() -> !home.text(R.id.et_end).isEmpty());
        String address = home.text(R.id.et_end);
        home.top.findViewById(R.id.et_end).performClick();
        assertEquals(address, ((TextView) Screens.popup(home.activity, R.id.tv_address)).getText().toString());

        // With the session cleared, the bell starts the sign-in screen instead of sending a
        // command.
        LoginLibrary.getInstance().clearSession();
        home.top.findViewById(R.id.ivBell).performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        signIn("13900007301");
        home.top.findViewById(R.id.ivBell).performClick();
        // The toast is waited for because the ring command goes to the server first.
        Await.until(() -> "已发送响铃指令，请留意车辆提示音".equals(Screens.toast()));

        home.top.close();
        assertEquals(View.GONE, home.top.getVisibility());
    }

    @Test
    public void rewardBikeCardShowsItsRewardAndCloses() {
        home = new HomeHost(null);
        home.pick("1");
        HomeTopActivityBikePopWindow card = (HomeTopActivityBikePopWindow) home.activity.findViewById(R.id.homeTopActBike);
        // The card can show before its address and distance are filled, so all three conditions
        // are awaited together.
        Await.until(() -> card.isShowing() && !text(card, R.id.tvAddress).isEmpty() && !text(card, R.id.tvDistance).isEmpty());

        // All texts are joined into one string so a single comparison covers the whole card.
        assertEquals("100001 电量 80% 骑红包车，得骑行券 14米 1分钟 北纬39.90880° 东经116.39760°", text(card, R.id.tvBikeCode) + " "
                + text(card, R.id.tvBattery) + " " + text(card, R.id.tvActivityTip) + " " + text(card, R.id.tvDistance)
                + " " + text(card, R.id.tvTime) + " " + text(card, R.id.tvAddress));
        card.findViewById(R.id.ivRewardClose).performClick();
        assertFalse(card.isShowing());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
