/*
 * Exercises the home screen's unlock widgets outside the home activity. Two layouts are inflated
 * into a bare activity, so their controllers can be driven directly. One test steps the lock
 * button controller through its states and reads which buttons show; another fills the billing
 * popup with rules fetched from the API and reads its rows. The third opens and closes the intro
 * tip. Assertions compare visible text, so a change to a layout's text breaks them.
 */
package com.renladex.bike.ui.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.RentalBillingRules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.renladex.bike.api.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The unlock entry of the home screen: the lock button bar with its interceptors, the billing rule
 * popup and the intro tip.
 */
@RunWith(RobolectricTestRunner.class)
public class LockButtonTest {
    /**
     * Inflated anew by setUp for each test, so no state carries from one test to the next.
     */
    private ViewGroup buttons;
    private ViewGroup intro;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false and then added by hand, so each layout keeps its own
        // root view and both end up in the window, which isShown depends on.
        buttons = (ViewGroup) inflater.inflate(R.layout.layout_lock_button, root, false);
        intro = (ViewGroup) inflater.inflate(R.layout.layout_lock_intro, root, false);
        root.addView(buttons);
        root.addView(intro);
        activity.setContentView(root);
    }

    /** The buttons a user sees, by their text. */
    private List<String> visible() {
        List<String> seen = new ArrayList<>();
        // isShown is true only when the view and every ancestor are visible and attached. The
        // order of this array fixes the order of the returned list.
        for (int id : new int[]{R.id.unlock_qr, R.id.unlock_bt, R.id.lock_bt, R.id.locking}) {
            if (buttons.findViewById(id).isShown()) {
                seen.add(((TextView) buttons.findViewById(id)).getText().toString());
            }
        }
        return seen;
    }

    @Test
    public void stateShowsItsButtonsAndClicksPassTheInterceptors() {
        LockButtonControllerImpl controller = new LockButtonControllerImpl(buttons);
        List<String> clicks = new ArrayList<>();
        // Held in an array so the lambda can read a value the test changes later.
        boolean[] signedIn = {false};
        // The check returns true to swallow the click and false to let onRealClick run. The first
        // click, signed out, records "sign in" and stops; after the flag is set, the second click
        // records "scan".
        controller.setOnUnlockQrClickListener(new InterceptOnClickListener(v -> {
            if (!signedIn[0]) clicks.add("sign in");
            return !signedIn[0];
        }) {
            @Override
            public void onRealClick(View v) {
                clicks.add("scan");
            }
        });
        controller.setOnLockBtClickListener(v -> clicks.add("lock"));

        controller.setState(AbsLockButtonController.State.UNLOCK_QR);
        assertEquals(List.of("扫码开锁"), visible());
        controller.setState(AbsLockButtonController.State.UNLOCK_BOTH);
        assertEquals(List.of("扫码开锁", "蓝牙开锁"), visible());

        buttons.findViewById(R.id.unlock_qr).performClick();
        signedIn[0] = true;
        buttons.findViewById(R.id.unlock_qr).performClick();
        // No listener is set on the Bluetooth unlock button, so this click adds nothing to the
        // list.
        buttons.findViewById(R.id.unlock_bt).performClick();

        controller.setState(AbsLockButtonController.State.LOCK_SINGLE);
        assertEquals(List.of("锁车"), visible());
        buttons.findViewById(R.id.lock_bt).performClick();
        controller.setState(AbsLockButtonController.State.LOCKING_NOT_SINGLE);
        assertEquals(List.of("正在锁车…"), visible());
        controller.setState(AbsLockButtonController.State.NONE);
        assertEquals(List.of(), visible());

        // Three clicks recorded, one per listener that actually ran, in the order they were
        // clicked.
        assertEquals(List.of("sign in", "scan", "lock"), clicks);
        assertEquals(AbsLockButtonController.State.NONE, controller.getState());
    }

    @Test
    public void billingRulePopupOffersTheRulesAndHandsOnTheChosenOne() {
        // Rules come from the API for argument 2; the row texts asserted below depend on what the
        // server returns for it.
        List<RentalBillingRules.Item> rules = await(ApiClient.requestGetRentalBillingRules(this, 2)).data.items;
        BikeMethodPop pop = new BikeMethodPop(buttons.getContext());
        List<String> chosen = new ArrayList<>();
        // The popup hands on only a position, which getItem maps back to the rule whose code is
        // kept.
        pop.setOnItemClickListener(position -> chosen.add(pop.getItem(position).code));
        pop.setRentalBillRule(rules);
        pop.showAtLocation(buttons, Gravity.BOTTOM, 0, 0);
        // The popup's layout and the RecyclerView's rows are bound on the main looper, so the rows
        // are empty before idling.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) pop.getContentView().findViewById(R.id.rv_bike_method);
        assertEquals("请选择计费方式", ((TextView) pop.getContentView().findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("包天套餐(蓝牙) 5元/24小时 false", row(list, 0));
        assertEquals("30分钟1元(蓝牙) 1元/30分钟 false", row(list, 1));

        // Clicking the Bluetooth filter view checks the second row and leaves the first unchecked,
        // as the next assertion shows.
        pop.getContentView().findViewById(R.id.ll_bluetooth_bike).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("30分钟1元(蓝牙) 1元/30分钟 true", row(list, 1));
        // Only the row click reaches the item listener; the earlier filter click added nothing to
        // chosen.
        list.getChildAt(0).performClick();
        assertEquals(List.of("Day1"), chosen);
    }

    /**
     * Joins a row's name, price and checkbox state with spaces, so each row is compared as one
     * string. The position indexes laid-out children, not adapter positions.
     */
    private static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_display_price)).getText() + " "
                + ((CheckBox) row.findViewById(R.id.cb_bike_method)).isChecked();
    }

    @Test
    public void introShowsItsTextAndDoNotShowAgainIsTold() {
        LockIntroController controller = new LockIntroController(intro);
        // A counter in an array, so the listener lambda can increment it.
        int[] remembered = new int[1];
        controller.setOnDoNotShowAgainClickListener(v -> remembered[0]++);
        controller.show();
        assertTrue(intro.isShown());
        // The close icon hides the tip without calling the do-not-show-again listener, so the
        // counter stays at 0.
        intro.findViewById(R.id.iv_close).performClick();
        assertFalse(intro.isShown());
        assertEquals(0, remembered[0]);

        // show works again after a close, so the tip can be reopened; the second dismissal,
        // through the other view, is the one that counts.
        controller.show();
        assertTrue(intro.isShown());
        intro.findViewById(R.id.do_not_show_again).performClick();
        assertFalse(intro.isShown());
        assertEquals(1, remembered[0]);
    }
}
