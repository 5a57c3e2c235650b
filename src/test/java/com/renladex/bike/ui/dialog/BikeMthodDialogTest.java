/*
 * Tests BikeMthodDialog, which lists rental billing rules with a checkbox per row and reports the
 * chosen rule through ButtonOnClickListener. The rules are fetched from the server with argument
 * 2, and the dialog is shown in a plain FragmentActivity. The first test presses confirm with
 * nothing chosen, then picks the second row and confirms it. The second test recreates the
 * activity and checks that the restored dialog, found by its tag, still lists the rules.
 */
package com.renladex.bike.ui.dialog;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.model.response.RentalBillingRules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BikeMthodDialogTest {

    @Test
    public void chosenRuleIsConfirmedAndNoChoiceIsAskedFor() {
        // The fetched list is copied into the ArrayList that showDialog takes; it must hold at
        // least two rules, since index 1 is used.
        ArrayList<RentalBillingRules.Item> rules = new ArrayList<>(Calls.await(ApiClient.requestGetRentalBillingRules(this, 2)).data.items);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<RentalBillingRules.Item> confirmed = new ArrayList<>();
        BikeMthodDialog dialog = BikeMthodDialog.showDialog(activity.getSupportFragmentManager(), rules, new BikeMthodDialog.ButtonOnClickListener() {
            @Override
            public void onClickConfirm(RentalBillingRules.Item item) {
                confirmed.add(item);
            }

            @Override
            public void onClickCancel() {
            }
        });
        // Idling lets the dialog fragment create its views before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.confirm.performClick();
        // With no row chosen, confirm shows the qw_bike_choose_method toast. The later check on
        // confirmed.get(0) relies on this press adding nothing.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.qw_bike_choose_method)));

        RecyclerView rows = dialog.recyclerview;
        // Measuring and laying out by hand binds the rows, so their children can be read by index.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(rules.get(1).name, ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Clicking the second row checks its box and clears the first. Measure and layout run
        // again so the rows are rebound with the new state.
        rows.getChildAt(1).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_bike_method)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_bike_method)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        dialog.confirm.performClick();
        // Confirm reports the checked rule, which is compared by code.
        assertEquals(rules.get(1).code, confirmed.get(0).code);
    }

    @Test
    public void aDialogTheSystemRecreatesListsItsRulesAgain() {
        ArrayList<RentalBillingRules.Item> rules = new ArrayList<>(Calls.await(ApiClient.requestGetRentalBillingRules(this, 2)).data.items);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The listener is null here, because this test only checks the list after recreation.
        BikeMthodDialog.showDialog(screen.get().getSupportFragmentManager(), rules, null);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, and showDialog is not called again. The
        // dialog found under its tag afterwards must therefore get its rules back by itself.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((BikeMthodDialog) screen.get().getSupportFragmentManager().findFragmentByTag("BikeMthodDialog")).recyclerview;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(rules.get(1).name, ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
