/*
 * Turns failed requests into toasts: a failure with no reply always shows the generic
 * network-error text, while an error status shows the server's message.
 */
package com.bratarel.loginlib.api;

import android.text.TextUtils;

import com.bratarel.loginlib.util.ToastUtil;
import com.renladex.bike.R;

/** Toasts for failed requests. */
public class ResponseErrorHandler {

    public static void showNetworkFailureToast(int statusCode, Throwable throwable) {
        ToastUtil.showToast(R.string.llloginsdk_network_error);
    }

    public static void showApiStatusToast(int statusCode, String message) {
        // An empty or null message falls back to the same generic network-error text.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast(R.string.llloginsdk_network_error);
        } else {
            ToastUtil.showToast(message);
        }
    }
}
