package com.bratarel.loginlib.api.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.annotation.RequestModelArray;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.request.RequestModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * A JSON request of the login library's servers: the body is the RequestModel's fields as JSON
 * (the {@code items} array for a {@link RequestModelArray} model), the reply is parsed into
 * {@code clazz}. A reply with status 401 (no session) or 402 (stale session) goes to
 * SDKApiClient.addRetryRequest, which sends this request again once a session is there; the
 * {@code sessionId} in the URL is then the current one.
 */
public class ApiRequest<T> extends Request<T> {

    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> new DateTime(json.getAsString()))
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .create();

    private final RequestModel body;
    private final Class<T> clazz;
    private final ApiCallback<T> callback;
    private Map<String, String> responseHeaders;

    public ApiRequest(int method, String url, Object tag, RequestModel body, Class<T> clazz, ApiCallback<T> callback) {
        super(method, url, null);
        this.body = body;
        this.clazz = clazz;
        this.callback = callback;
        setTag(tag);
        // a 401 is answered by a new session, not by sending the same request again at once
        setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1f));
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        String sessionId = LoginLibrary.getInstance().getSessionId();
        if (sessionId == null) {
            return url;
        }
        return url.replaceFirst("([?&]sessionId=)[^&]*", "$1" + Matcher.quoteReplacement(sessionId));
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        if (body == null) {
            return null;
        }
        Object json = body;
        if (body.getClass().isAnnotationPresent(RequestModelArray.class)) {
            try {
                Field items = body.getClass().getDeclaredField("items");
                items.setAccessible(true);
                json = items.get(body);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Whether a 401/402 reply starts a new session and a resend. The requests that make sessions
     * themselves answer false.
     */
    protected boolean retriesOnSessionError() {
        return true;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            responseHeaders = response.headers;
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(GSON.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (callback != null) {
            callback.onSuccess(responseHeaders, response);
            callback.onFinish();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        int status = response == null ? 0 : response.statusCode;
        if ((status == 401 || status == 402) && retriesOnSessionError()) {
            SDKApiClient.getInstance().addRetryRequest(this, status, LoginLibrary.getInstance().isUserSignedIn());
            return;
        }
        if (callback == null) {
            return;
        }
        if (response == null) {
            callback.onFailure(status, null, error, error.getMessage());
        } else {
            ErrorBody errorBody = null;
            try {
                errorBody = GSON.fromJson(new String(response.data, StandardCharsets.UTF_8), ErrorBody.class);
            } catch (Exception e) {
                // not the {"code", "message"} body: the status stands alone
            }
            int code = errorBody != null && errorBody.code != null ? errorBody.code : status;
            callback.onApiStatusCode(code, response.headers, errorBody != null ? errorBody.message : null);
        }
        callback.onFinish();
    }

    private static class ErrorBody {
        Integer code;
        String message;
    }
}
