/*
 * Starts an Alipay payment and reports the result to a callback. startToPay stores the callback
 * and a PayTask in static fields, then sends the method and order string to onHandleIntent, which
 * passes Alipay orders to aliPay. aliPay runs PayTask.pay on a new thread and posts a
 * PayResultEntity back. Only the Alipay method has a branch here, so other methods get no answer.
 */
package com.renladex.bike.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renladex.bike.model.PayResultEntity;
import com.renladex.bike.pay.Alipay;
import com.alipay.sdk.app.PayTask;
import com.edog.ELibrary;

public class JsPayService extends IntentService {
    public static final String ALI_PAYMENT = "Alipay";
    public static final String WX_PAYMENT = "Weixin";
    private final String TAG = JsPayService.class.getSimpleName();

    public interface IPayResultCallback {
        void onPayResult(PayResultEntity payResultEntity);
    }

    private static PayTask alipay = null;
    /**
     * These are static, so a later startToPay replaces the callback and the PayTask for any
     * payment still running.
     */
    private static IPayResultCallback sPayResultCallback;

    public JsPayService() {
        super("JsPayService");
    }

    public static void startToPay(Activity context, String payMethod, String data, IPayResultCallback PayResultCallback) {
        sPayResultCallback = PayResultCallback;
        Log.i("JsPayService", "startToPay");
        // The PayTask is made only when a callback exists and the method is Alipay; payMethod must
        // not be null.
        if (sPayResultCallback != null && payMethod.equals(ALI_PAYMENT)) {
            alipay = new PayTask(context);
        }

        Intent intent = new Intent(context, JsPayService.class);
        intent.putExtra("payment", payMethod);
        intent.putExtra("order", data);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String payMethod = intent.getStringExtra("payment");
            String data = intent.getStringExtra("order");
            if (ALI_PAYMENT.equals(payMethod)) {
                aliPay(data);
            }
        }

    }

    private void aliPay(String result) {
        Log.i(TAG, "pay==" + result);
        if (result != null) {
            Runnable payRunnable = new Runnable() {
                static {
                    ELibrary.getLibrary().i1("MjU1");
                }

                /**
                 * The answer goes to the callback on the main thread, as the web page expects.
                 */
                @Override
                public void run() {
                    // pay blocks until the user finishes and shows its loading indicator; the
                    // callback is read once, after pay returns.
                    Alipay.PayResult payResult = new Alipay.PayResult(alipay.pay(result, true));
                    final PayResultEntity entity = new PayResultEntity(ALI_PAYMENT, payResult.resultStatus, payResult.memo);
                    final IPayResultCallback callback = sPayResultCallback;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPayResult(entity);
                        }
                    });
                }
            };

            // A separate thread lets onHandleIntent return while pay blocks.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
