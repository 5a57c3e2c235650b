/*
 * Drives three dialogs of the app inside a bare Robolectric activity and checks what each reports
 * back through its listeners or observable. Each test opens the dialog, clicks a view by its id,
 * then asserts the dialog's visibility and the events it recorded. idleMainLooper runs only after
 * clicks whose effects are posted to the main looper rather than run at once.
 */
package com.renladex.bike.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.bratarel.loginlib.rx.RxDialogButton;
import com.bratarel.loginlib.ui.dialog.CommonDialog;
import com.renladex.bike.R;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ServiceDialogsTest {

    @Test
    public void networkErrorDialogOnlyForUnreachedServerAndItsRefreshRuns() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // A ServiceThrowable means the server did answer, so no dialog is returned and neither
        // listener is called.
        assertNull(NetWorkErrorDialog.shouldShowNetWorkErrorDialog(new ServiceThrowable("refused"), activity, v -> clicks.add("cancel"), v -> clicks.add("refresh")));
        // A ClientThrowable stands for a request that never reached the server; here the dialog
        // comes back already showing.
        CommonDialog dialog = NetWorkErrorDialog.shouldShowNetWorkErrorDialog(new ClientThrowable("timeout", null), activity,
                v -> clicks.add("cancel"), v -> clicks.add("refresh"));
        assertTrue(dialog.isShowing());
        // The ok view runs the refresh listener and dismisses the dialog; cancel is never
        // recorded, so the list holds exactly one entry.
        dialog.findViewById(R.id.llloginsdk_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[refresh]", clicks.toString());
    }

    @Test
    public void textImageDialogReportsTheTappedButtonAndEnds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextImageDialog dialog = TextImageDialog.newInstance(activity, "扫码开锁", R.drawable.dialog_help_know_more, "取消", "去开锁");
        List<Object> got = new ArrayList<>();
        // Next, error and completion all go into one list, so its order proves OK came first,
        // completion followed and no error arrived.
        dialog.getObservable().subscribe(got::add, got::add, () -> got.add("completed"));
        assertTrue(dialog.isShowing());
        dialog.ok.performClick();
        // Dismissal and the observable's events are delivered on the main looper; without idling,
        // the assertions below would still see the dialog open.
        idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("[" + RxDialogButton.OK + ", completed]", got.toString());
    }

    @Test
    public void helpPagesReportTheTappedImageAndClose() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] pages = {R.drawable.dialog_help_how_to_park, R.drawable.dialog_help_know_more};
        List<Integer> tapped = new ArrayList<>();
        // The listener receives the drawable id of the tapped page.
        HelpViewPagerDialogFragment help = HelpViewPagerDialogFragment.newInstance(pages, tapped::add);
        help.show(activity.getSupportFragmentManager(), "HelpViewPagerDialogFragment");
        idleMainLooper();
        View root = help.getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
        // One page and one indicator dot for each drawable in the array, so both counts are 2
        // here.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) root.findViewById(R.id.indicatorContainer)).getChildCount());
        pager.getChildAt(0).performClick();
        assertEquals(R.drawable.dialog_help_how_to_park, (int) tapped.get(0));
        root.findViewById(R.id.close).performClick();
        // Removing the fragment after close is committed asynchronously, so isAdded is only false
        // once the looper has run.
        idleMainLooper();
        assertFalse(help.isAdded());
    }
}
