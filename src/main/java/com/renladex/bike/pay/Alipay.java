package com.renladex.bike.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Alipay payment as an Observable. PayResult is the result type of every payment entry point in
 * this package.
 */
public class Alipay {
    public static final String RESULT_SUCCESS = "9000";
    public static final String RESULT_PROCESSING = "8000";

    /**
     * Opens Alipay with the order payload on an io thread. Emits the result when Alipay reports the
     * payment done or still being processed; any other answer (cancelled, failed) is an error.
     */
    public static Observable<PayResult> pay(final Activity activity, final String payload) {
        return Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayResult result = new PayResult(new PayTask(activity).pay(payload, true));
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (result.isSuccess() || result.isProcessing()) {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new IllegalStateException(result.memo));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public static class PayResult {
        public final String resultStatus;
        public final String memo;
        public final String result;

        public PayResult(String resultStatus, String memo, String result) {
            this.resultStatus = resultStatus;
            this.memo = memo;
            this.result = result;
        }

        /**
         * Parses the SDK's answer: {@code resultStatus={9000};memo={...};result={...}}.
         */
        public PayResult(String rawResult) {
            this(value(rawResult, "resultStatus"), value(rawResult, "memo"), value(rawResult, "result"));
        }

        private static String value(String rawResult, String key) {
            if (rawResult == null) {
                return null;
            }
            String prefix = key + "={";
            for (String part : rawResult.split(";")) {
                if (part.startsWith(prefix) && part.endsWith("}")) {
                    return part.substring(prefix.length(), part.length() - 1);
                }
            }
            return null;
        }

        public boolean isSuccess() {
            return TextUtils.equals(resultStatus, RESULT_SUCCESS);
        }

        public boolean isProcessing() {
            return TextUtils.equals(resultStatus, RESULT_PROCESSING);
        }
    }
}
