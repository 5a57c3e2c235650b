package com.bratarel.loginlib.api.callback.base;

import java.util.Map;

/**
 * Result of an ApiRequest, on the main thread: onSuccess for a reply, onApiStatusCode for an error
 * status from the server (code and message from its body), onFailure when no reply came.
 * onFinish follows each of them.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(Map<String, String> headers, T response);

    public abstract void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorMessage);

    public void onApiStatusCode(int statusCode, Map<String, String> headers, String errorMessage) {
        onFailure(statusCode, headers, null, errorMessage);
    }

    public void onFinish() {
    }
}
