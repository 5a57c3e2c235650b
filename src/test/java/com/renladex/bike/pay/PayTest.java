/*
 * Runs the payment wrappers against a plain Activity. Alipay.pay and WXPay.createObservable give
 * an Observable of PayResult; WXPay's answer comes back through WXPayEntryActivity. PayPalPay
 * opens an approval page and waits for a PayPalEvent, and JsPayService reports a web page payment
 * through a callback. AlipayPaid and WechatPaid decide whether the payment side reports success,
 * and tearDown sets both back to false so no test inherits a paid state.
 */
package com.renladex.bike.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bratarel.loginlib.Await;
import com.alipay.sdk.app.AlipayPaid;
import com.renladex.bike.event.PayPalEvent;
import com.renladex.bike.model.PayResultEntity;
import com.renladex.bike.service.JsPayService;
import com.renladex.bike.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WechatPaid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String WX_ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
            + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}";

    /**
     * setup() takes the activity through create, start and resume, so the wrappers can start
     * activities and services from it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        AlipayPaid.set(false);
        WechatPaid.set(false);
    }

    @Test
    public void alipayUnpaidIsAnErrorAndPaidEmitsTheResult() {
        TestSubscriber<Alipay.PayResult> unpaid = new TestSubscriber<>();
        // Unpaid, the observable ends in an error with no value, and the error's message is the
        // user-cancelled text.
        Alipay.pay(activity, "order=1").subscribe(unpaid);
        unpaid.awaitTerminalEvent();
        unpaid.assertNoValues();
        assertEquals("用户中途取消", unpaid.getOnErrorEvents().get(0).getMessage());

        // Paid, it emits one successful PayResult whose result is the order string passed in, then
        // completes.
        AlipayPaid.set(true);
        TestSubscriber<Alipay.PayResult> paid = new TestSubscriber<>();
        Alipay.pay(activity, "order=1").subscribe(paid);
        paid.awaitTerminalEvent();
        paid.assertCompleted();
        Alipay.PayResult result = paid.getOnNextEvents().get(0);
        assertTrue(result.isSuccess());
        assertEquals("order=1", result.result);
    }

    @Test
    public void wechatAnswerComesBackThroughTheEntryActivity() {
        TestSubscriber<Alipay.PayResult> cancelled = new TestSubscriber<>();
        // Subscribing starts the entry activity; answerFromWechat creates it from that intent, and
        // an unpaid answer ends the subscriber with one error.
        WXPay.createObservable(activity, WX_ORDER).subscribe(cancelled);
        answerFromWechat();
        assertEquals(1, cancelled.getOnErrorEvents().size());

        WechatPaid.set(true);
        TestSubscriber<Alipay.PayResult> paid = new TestSubscriber<>();
        WXPay.createObservable(activity, WX_ORDER).subscribe(paid);
        answerFromWechat();
        paid.assertCompleted();
        assertTrue(paid.getOnNextEvents().get(0).isSuccess());
    }

    @Test
    public void payPalOpensApprovalPageAndEndsOnItsOutcome() {
        TestSubscriber<Alipay.PayResult> subscriber = new TestSubscriber<>();
        // The ApprovalUrl from the JSON is opened with ACTION_VIEW, and the subscriber stays open
        // until a PayPalEvent arrives.
        PayPalPay.createObservable(activity, "{\"ApprovalUrl\":\"https://paypal.example/approve?token=T1\"}")
                .subscribe(subscriber);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://paypal.example/approve?token=T1", page.getDataString());
        subscriber.assertNoTerminalEvent();

        // The outcome is checked straight after posting, so the event must reach the observable on
        // the posting thread; false ends it with one error.
        EventBus.getDefault().post(new PayPalEvent(false));
        assertEquals(1, subscriber.getOnErrorEvents().size());
    }

    @Test
    public void webPagePaymentReportsAlipayAnswerOnMainThread() {
        final List<PayResultEntity> results = new ArrayList<>();
        // startToPay only starts the service; the test runs it by hand and then waits for the
        // callback, because the result is delivered on the main thread.
        JsPayService.startToPay(activity, JsPayService.ALI_PAYMENT, "order=7", new JsPayService.IPayResultCallback() {
            @Override
            public void onPayResult(PayResultEntity payResultEntity) {
                results.add(payResultEntity);
            }
        });
        Intent started = shadowOf(activity).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildIntentService(JsPayService.class, started).create().handleIntent();
        Await.until(() -> !results.isEmpty());
        assertEquals(1, results.size());
        assertEquals("Alipay", results.get(0).getService());
        // With AlipayPaid false, the page is told status 6001 along with the user-cancelled
        // message.
        assertEquals("6001", results.get(0).getStatusCode());
        assertEquals("用户中途取消", results.get(0).getMessage());
    }

    /**
     * Checks that the started activity is WXPayEntryActivity, creates it from that intent and
     * idles the main looper so its answer has reached the subscriber.
     */
    private void answerFromWechat() {
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
