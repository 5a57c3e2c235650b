/*
 * Checks CommonDialog in three set-ups. DialogUtil.showDialogOk shows only the message and OK. A
 * bare CommonDialog closes on either button. A dialog built from paramsBuilder reports each button
 * through getObservable.
 */
package com.bratarel.loginlib.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bratarel.loginlib.rx.RxDialogButton;
import com.bratarel.loginlib.util.DialogUtil;
import com.renladex.bike.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void okRunsTheListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] oks = new int[1];
        // showDialogOk hides the cancel button and the title container, and the listener given to
        // it runs on OK.
        CommonDialog dialog = DialogUtil.showDialogOk(activity, "余额不足", "知道了", true, view -> oks[0]++);

        assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.llloginsdk_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.title_container).getVisibility());
        dialog.findViewById(R.id.llloginsdk_ok).performClick();
        // The listener ran exactly once for one click, and the dialog then closed.
        assertEquals(1, oks[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutParamsCancelAndOkJustClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no params, cancel and OK each only dismiss the dialog; it is shown again before the
        // second click.
        CommonDialog dialog = new CommonDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.llloginsdk_cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.llloginsdk_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void observableEmitsTheButtonsClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = CommonDialog.newInstance(activity, CommonDialog.paramsBuilder(activity)
                .setTitle("提示").setMessage("确认还车？").setShowClose(true)
                .setCancelButton("取消", null).setOkButton("确定", null).build());
        List<RxDialogButton> clicked = new ArrayList<>();
        // Each click is emitted as an RxDialogButton, collected in the order the buttons were
        // pressed.
        dialog.getObservable().subscribe(clicked::add);

        assertEquals("提示", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.llloginsdk_cancel).performClick();
        dialog.findViewById(R.id.close).performClick();
        dialog.findViewById(R.id.llloginsdk_ok).performClick();
        assertEquals(List.of(RxDialogButton.CANCEL, RxDialogButton.CLOSE, RxDialogButton.OK), clicked);
        // With these params, neither the close button nor cancel nor OK dismisses the dialog; the
        // clicks are only emitted.
        assertTrue(dialog.isShowing());
    }
}
