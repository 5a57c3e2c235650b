/*
 * Adapts an OkHttp Callback to the library's ApiCallback. onResponse copies the headers into a map
 * and reads the body once as a string. A 2xx reply is parsed with ApiRequest.GSON into clazz and
 * passed to onSuccess; any other status goes to onApiStatusCode. The clazz given must match T,
 * since the cast is unchecked.
 */
package com.renladex.bike.api;

import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands an OkHttp reply on to an ApiCallback as ApiRequest does for Volley: the parsed reply, or
 * the server's {"code", "message"} on an error status, or the failure when no reply came.
 */
class MultipartCallback<T> implements Callback {
    final Class clazz;
    final ApiCallback<T> callback;

    MultipartCallback(Class clazz, ApiCallback<T> callback) {
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Status 0 and null headers mark the case where no reply came at all.
        callback.onFailure(0, null, e, e.getMessage());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String name : response.headers().names()) {
            // header(name) gives the last value, so a repeated header keeps only one entry.
            headers.put(name, response.header(name));
        }
        // A null body is treated as empty text; string() consumes the body, so it is read only
        // here.
        String json = response.body() == null ? "" : response.body().string();
        try {
            if (response.isSuccessful()) {
                callback.onSuccess(headers, (T) ApiRequest.GSON.fromJson(json, clazz));
            } else {
                JsonObject error = ApiRequest.GSON.fromJson(json, JsonObject.class);
                // The JSON code wins over the HTTP status: a 400 reply with {"code":1002} reports
                // 1002, while an empty body falls back to 400 and the HTTP reason phrase.
                int code = error != null && error.has("code") ? error.get("code").getAsInt() : response.code();
                callback.onApiStatusCode(code, headers, error != null && error.has("message") ? error.get("message").getAsString() : response.message());
            }
        } catch (RuntimeException e) {
            callback.onFailure(response.code(), headers, e, e.getMessage());
        }
    }
}
