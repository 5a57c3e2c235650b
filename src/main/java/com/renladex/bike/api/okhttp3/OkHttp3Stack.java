/*
 * A Volley HTTP stack that carries each Volley request over OkHttp, blocking the calling thread.
 * executeRequest derives a client from OkClient's shared one using the request's timeout. It
 * copies the request's headers, then Volley's additional ones, and maps Volley's method code to an
 * OkHttp method and body. It then runs the call and repackages the status, the headers and the
 * body stream into Volley's HttpResponse.
 */
package com.renladex.bike.api.okhttp3;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley stack that sends each request through OkHttp, on OkClient's shared client.
 */
public class OkHttp3Stack extends BaseHttpStack {

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeout = request.getTimeoutMs();
        // newBuilder keeps the shared client's pool and settings. One timeout applies to connect,
        // read and write: 2500 ms each under Volley's default retry policy.
        OkHttpClient client = OkClient.getIns().getClient().newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // header() replaces any existing value, so an additional header with the same name
        // overrides the request's own.
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // Built for every method, with an empty array when there is no body, because OkHttp's
        // post, put and patch need a non-null body.
        RequestBody requestBody = RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body);
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // For the legacy method code, the request is sent as a POST only when it has a
                // body; otherwise the builder's default GET stays.
                if (body != null) {
                    builder.post(requestBody);
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.POST:
                builder.post(requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody);
                break;
            case Request.Method.DELETE:
                // DELETE carries a body only when the request supplies one.
                builder.delete(body == null ? null : requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.PATCH:
                builder.patch(requestBody);
                break;
            default:
                // Any other method code is sent as OPTIONS when it matches, else as TRACE, without
                // a body.
                builder.method(request.getMethod() == Request.Method.OPTIONS ? "OPTIONS" : "TRACE", null);
        }
        Response response = client.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            // Without a body, Volley gets only the status and headers.
            return new HttpResponse(response.code(), headers);
        }
        // contentLength() is -1 when the length is unknown. The stream is passed on unread, so
        // Volley consumes the body.
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
