/*
 * Covers several service screens, each built with Robolectric and usually after a sign-in. These
 * are restricted-account feedback with a photo, the FAQ, messages, the activity centre, invite
 * sharing and the phone-charging rules link. Each test waits with Await.until for data that loads
 * asynchronously before it asserts. Started screens are read back from the activity's shadow as
 * intents, or built from them with Screens.next. The texts in dialogs and toasts are read from the
 * latest one shown.
 */
package com.renladex.bike.ui;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.loginlib.Await;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.Calls;
import com.renladex.bike.model.request.MessageRequest;
import com.renladex.bike.ui.bike.Camera;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.renladex.bike.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.renladex.bike.ui.Screens.list;
import static com.renladex.bike.ui.Screens.rows;
import static com.renladex.bike.ui.Screens.text;
import static com.renladex.bike.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {
    /**
     * The application the screens are started from and string resources are read through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a text view of the dialog shown last; it throws if no dialog has been shown or the id
     * is missing.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void restrictedAccountFeedbackFromTheSheetSendsItsPhotoWithTheText() throws Exception {
        // For this account the sheet's feedback entry opens the restricted-feedback screen, not
        // the settings feedback screen MenusTest sees. The tap therefore waits for the user info
        // to be loaded first.
        Calls.signIn("13900001002");
        MainActivity home = Home.open();
        Await.until(() -> MainApplication.getApplication().getUserInfo() != null);
        Home.tap(home.findViewById(R.id.btn_map_customer_service));
        Home.tap(home.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment").getView().findViewById(R.id.tvFeedback));
        FeedbackRestrictionActivity screen = Screens.next(home, FeedbackRestrictionActivity.class);
        // The photo is taken through the screen's photo button; its upload fills imageUrl, which
        // the next line waits on.
        Camera.takePhoto(screen, screen.findViewById(R.id.btn_take_photo));
        Await.until(() -> screen.imageUrl.size() == 1);
        assertTrue(screen.imageUrl.get(0).endsWith(".jpg"));
        assertEquals(1, screen.pickPictureLayout.getPictureCount());

        // getEditext is the inner field of the character-counting editor; the text is required
        // alongside the photo for the commit.
        screen.characterEditext.getEditext().setText("我没有违规停车");
        screen.findViewById(R.id.btn_commmit).performClick();
        // Committing finishes the screen and leaves the success toast.
        Await.until(screen::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void faqListsTheArticlesOfEachCategoryAndOpensOne() {
        // The FAQ needs no sign-in; it is opened through launchFrom like its callers open it.
        FAQActivity faq = Screens.open(FAQActivity.class, FAQActivity::launchFrom);
        ListView list = list(faq.getWindow().getDecorView());
        // The adapter items are plain strings; item 0 is the credit rules entry and item 2 an
        // article title.
        Await.until(() -> list.getAdapter().getCount() == 3);
        assertEquals("信用积分规则", list.getAdapter().getItem(0));
        assertEquals("如何还车？", list.getAdapter().getItem(2));
        // Clicking position 1 shows that article in a dialog rather than opening a new screen.
        list.performItemClick(null, 1, 1);
        assertEquals("如何开锁？", dialogText(R.id.title));
        assertEquals("扫描车身二维码或输入车辆编号即可开锁。", dialogText(R.id.content).trim());
    }

    @Test
    public void messagesAreListedAndATappedOneIsRead() {
        Screens.member("13900001202");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View root = messages.getWindow().getDecorView();
        // Two messages load for this member; rows() flattens each one to its texts.
        Await.until(() -> rows(root).size() == 2);
        assertTrue(rows(root).get(0), rows(root).get(0).startsWith("新人红包"));
        // Tapping the first message marks it read. A freshly built row then shows its unread dot
        // INVISIBLE, and the stats call reports one unread message left.
        list(root).performItemClick(null, 0, 0);
        Await.until(() -> list(root).getAdapter().getView(0, null, list(root)).findViewById(R.id.vUnread).getVisibility() == View.INVISIBLE);
        assertEquals(1, Calls.await(ApiClient.getMessageStats(new MessageRequest())).data.unreadCount);
    }

    @Test
    public void activityCentrePagesRefreshesOpensAnActivityAndCallsItsHotline() {
        Screens.member("13900001203");
        ActCenterActivity centre = Screens.open(ActCenterActivity.class, ActCenterActivity::launchFrom);
        View root = centre.getWindow().getDecorView();
        // The first page holds 10 rows.
        Await.until(() -> rows(root).size() == 10);
        ListView list = list(root);
        // With ten wrapped rows and no header, position 10 of the outer adapter is its footer;
        // clicking it loads the next page, giving 12 rows.
        list.getAdapter().getView(10, null, list).performClick();
        Await.until(() -> rows(root).size() == 12);
        assertEquals("往期活动 12", rows(root).get(11));

        // A pull refresh drops the loaded pages and shows the first 10 again.
        centre.mLVActCenter.setRefreshing();
        Await.until(() -> rows(root).size() == 10);
        assertEquals("骑红包车，得骑行券", rows(root).get(0));

        // Position 1 opens that activity's page in WebViewActivity, with its address in the
        // parcelable extras.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewIntentExtras extras = page.getParcelableExtra(WebViewIntentExtras.INTENT_KEY);
        assertEquals("https://m.bikeshare.example/act/2", extras.url);

        // The phone icon asks first in a dialog; its OK button then starts the dialer with the
        // hotline as a tel: address.
        Home.tap(centre.findViewById(R.id.ivPhone));
        ShadowDialog.getLatestDialog().findViewById(R.id.llloginsdk_ok).performClick();
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());
    }

    @Test
    public void inviteShowsItsTipAndAsksWechatToShare() {
        Screens.member("13900001204");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        Await.until(() -> text(invite, R.id.tvInvitationTip).equals("邀请好友注册，双方各得1元骑行券"));
        // The moments button sends its share request to WXEntryActivity. Building that screen with
        // the same intent plays back the share answer, which shows the share_cancel toast.
        Home.tap(invite.findViewById(R.id.wechatmoments));
        Intent answer = shadowOf(invite).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertEquals(app.getString(R.string.share_cancel), toast());
    }

    @Test
    public void phoneChargingLinksItsRulesPage() {
        // The charging screen needs no sign-in.
        BatteryChargingForMobileActivity charging = Robolectric.buildActivity(BatteryChargingForMobileActivity.class).setup().get();
        Spanned tip = (Spanned) charging.tvTip5.getText();
        // The first clickable span in the fifth tip is clicked directly, as a tap on the link
        // would.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(charging.tvTip5);
        Intent page = shadowOf(charging).getNextStartedActivity();
        WebViewIntentExtras extras = page.getParcelableExtra(WebViewIntentExtras.INTENT_KEY);
        assertEquals(ApiClient.MOBILE_CHARGE_URL, extras.url);
    }
}
