/*
 * Walks a signed-in member's home screen through its menus and checks what each tap opens. Each
 * tap either shows a view, adds a fragment found by its tag, or starts a screen. assertStarted
 * takes the oldest started intent from the activity's shadow each time it is called. Its checks
 * must therefore follow the taps in the order the screens were started.
 */
package com.renladex.bike.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.R;
import com.renladex.bike.api.Calls;
import com.renladex.bike.ui.dialog.BottomDialogFragment;
import com.renladex.bike.ui.dialog.HelpViewPagerDialogFragment;
import com.renladex.bike.ui.user.MyRedPacketActivity;
import com.renladex.bike.ui.user.settings.SettingsFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renladex.bike.ui.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's menus: the unread-message badge, the service sheet, the map menu and its
 * help, the drawer with its entries and its second menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * Fails on a different class name; each call consumes one queued intent, so a screen started
     * but never checked shifts every later check by one.
     */
    private static void assertStarted(MainActivity activity, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menusOpenWhatTheyName() {
        // The sign-in comes before Home.open because the badge and the drawer's nickname are
        // member data loaded during the start.
        Calls.signIn("13900000008");
        MainActivity activity = Home.open();
        TextView badge = (TextView) activity.findViewById(R.id.tvMessageCount);
        // The badge only shows once the count has loaded, so its text is read after the wait.
        Await.until(badge::isShown);
        assertEquals("2", badge.getText().toString());

        tap(activity.findViewById(R.id.btn_map_customer_service));
        // The sheet is found by its tag; the instanceof test below also fails cleanly when no
        // fragment carries that tag, since null is no instance.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment");
        assertTrue(sheet instanceof BottomDialogFragment && sheet.getView().findViewById(R.id.tvCallService).isShown());
        tap(sheet.getView().findViewById(R.id.tvFeedback));
        assertStarted(activity, SettingsFeedbackActivity.class);
        ((BottomDialogFragment) sheet).dismiss();

        // cbMapMenu toggles the map menu open; the menu's entries are looked up inside it, not in
        // the whole activity.
        tap(activity.cbMapMenu);
        View menu = activity.findViewById(R.id.map_menu);
        assertTrue(menu.isShown());
        // The money_incorrect entry stays hidden for this member while the rest of the menu shows.
        assertTrue(!menu.findViewById(R.id.money_incorrect).isShown());
        // One tap on help both adds the help pager dialog and closes the map menu, as the check
        // two lines down shows.
        tap(menu.findViewById(R.id.help));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("HelpViewPagerDialogFragment") instanceof HelpViewPagerDialogFragment);
        assertTrue(!menu.isShown());

        // The last child of the bar's left area is the button that starts opening the drawer.
        ViewGroup navLeft = (ViewGroup) activity.navigationBar.findViewById(R.id.llloginsdk_nav_left);
        tap(navLeft.getChildAt(navLeft.getChildCount() - 1));
        Home.slide(activity.mDrawerLayout, 600);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.leftDrawer));
        // The nickname ends in 0008, the last four digits of the mobile signed in above.
        assertEquals("骑友0008", ((TextView) activity.findViewById(R.id.tvNickName)).getText().toString());
        tap(activity.findViewById(R.id.tvDrawerMore));
        View second = activity.findViewById(R.id.drawerSecondMenu);
        assertTrue(second.isShown());
        tap(second.findViewById(R.id.tvInvite));
        assertStarted(activity, InviteActivity.class);
        // Choosing an entry of the second menu also closes that menu.
        assertTrue(!second.isShown());
        // The drawer is opened again the same way before the red-packet entry is tapped.
        tap(navLeft.getChildAt(navLeft.getChildCount() - 1));
        Home.slide(activity.mDrawerLayout, 600);
        tap(activity.findViewById(R.id.tvDrawerRedPacket));
        assertStarted(activity, MyRedPacketActivity.class);
    }
}
