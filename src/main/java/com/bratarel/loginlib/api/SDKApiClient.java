/*
 * Wraps one shared Volley request queue that carries the login library's membership API calls.
 * Each public request method builds an ApiRequest from its arguments and callback, then enqueues
 * it through performSecRequestIfNecessary, which currently hands it to performRequest. When a
 * session status of 401 or 402 comes back, addRetryRequest parks the failed request in
 * pendingRetries. It then starts a single anonymous sign-in or session renewal for the whole
 * batch, and that call's result either replays or fails every parked request. The queue is built
 * once, in the private constructor reached through getInstance, so LoginLibrary must already hold
 * an application context by the first call.
 */
package com.bratarel.loginlib.api;

import android.support.annotation.Nullable;

import com.renladex.bike.api.okhttp3.OkHttp3Stack;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.callback.SignOutCallback;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.api.request.ApiRequest;
import com.bratarel.loginlib.api.request.ArticlesRequest;
import com.bratarel.loginlib.api.request.GetProfileRequest;
import com.bratarel.loginlib.api.request.ImageVeriCodesRequest;
import com.bratarel.loginlib.api.request.MemberCredentialsRequest;
import com.bratarel.loginlib.api.request.PasswordRecoveriesRequest;
import com.bratarel.loginlib.api.request.PasswordRequest;
import com.bratarel.loginlib.api.request.PutProfileRequest;
import com.bratarel.loginlib.api.request.RegisterRequest;
import com.bratarel.loginlib.api.request.SignInRequest;
import com.bratarel.loginlib.api.request.SignOutRequest;
import com.bratarel.loginlib.api.request.ValidateVeriCodesRequest;
import com.bratarel.loginlib.api.request.VeriCodesRequest;
import com.bratarel.loginlib.model.Profile;
import com.bratarel.loginlib.model.enums.MemberCredentialKind;
import com.bratarel.loginlib.model.enums.MemberVeriCodeBusinessKind;
import com.bratarel.loginlib.model.request.VeriCodes;
import com.bratarel.loginlib.model.response.Articles;
import com.bratarel.loginlib.model.response.GetProfileResponse;
import com.bratarel.loginlib.model.response.ImageVeriCodesResponse;
import com.bratarel.loginlib.model.response.MemberCredentialsResponse;
import com.bratarel.loginlib.model.response.PasswordRecoveriesResponse;
import com.bratarel.loginlib.model.response.PasswordResponse;
import com.bratarel.loginlib.model.response.PutProfileResponse;
import com.bratarel.loginlib.model.response.SignInResponse;
import com.bratarel.loginlib.model.response.ValidateVeriCodesResponse;
import com.bratarel.loginlib.model.response.VeriCodesResponse;
import com.bratarel.loginlib.util.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SDKApiClient {

    /**
     * Read once when the class loads. The second argument is used only when the system property is
     * unset, so changing the property afterwards has no effect on these constants.
     */
    public static final String BASE_URL = System.getProperty("bike.membership.url", "https://api-membership.example");
    public static final String BASE_SYSTEM_URL = System.getProperty("bike.system.url", "https://api-infrastructures.example");

    public static final boolean isSSLVerify = true;
    public static final boolean isTestUrl = false;

    private RequestQueue mRequestQueue;
    private static volatile SDKApiClient mApiClient;

    /**
     * Double-checked locking. The volatile field makes the fully built client visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * each building a queue.
     */
    public static SDKApiClient getInstance() {
        if (mApiClient == null) {
            synchronized (SDKApiClient.class) {
                if (mApiClient == null)
                    mApiClient = new SDKApiClient();
            }
        }
        return mApiClient;
    }

    /**
     * Plain string concatenation with nothing inserted between the parts, so relativeUrl must
     * start with its own slash; for example a relative path of "/members" is appended directly
     * after BASE_URL.
     */
    public static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }

    /**
     * Same joining rule as getAbsoluteUrl, but against BASE_SYSTEM_URL.
     */
    public static String getBaseSystemUrl(String relativeUrl) {
        return BASE_SYSTEM_URL + relativeUrl;
    }

    /**
     * First tries a HurlStack whose SSL socket factory comes from SslHelper. Any exception thrown
     * while building that queue is only logged and leaves bSuccess false, which selects the
     * fallback below.
     */
    private SDKApiClient() {
        boolean bSuccess;
        try {
            mRequestQueue = Volley.newRequestQueue(
                    LoginLibrary.getInstance().getApplicationContext(),
                    new HurlStack(null,
                            SslHelper.buildSSLSocketFactory(LoginLibrary.getInstance().getApplicationContext())));
            bSuccess = true;
        } catch (Exception e) {
            bSuccess = false;
            e.printStackTrace();
            DebugLog.e(e.getMessage());
        }
        //https test log
        DebugLog.i("init verify https:" + bSuccess);

        // Fall back to the OkHttp stack when the SSL-verifying stack could not be built
        if (!bSuccess)
            mRequestQueue = Volley.newRequestQueue(
                    LoginLibrary.getInstance().getApplicationContext(),
                    new OkHttp3Stack());
    }

    /**
     * Exposes the live queue. Requests added to it directly skip the null check and logging that
     * performRequest does.
     */
    public RequestQueue getmRequestQueue() {
        return mRequestQueue;
    }

    public void requestSignIn(String mobile, String password, MemberCredentialKind type,
                              ApiCallback<SignInResponse> cb) {
        performSecRequestIfNecessary(new SignInRequest(mobile, password, type, cb));
    }

    public void requestAnonymousSignIn(ApiCallback<SignInResponse> cb) {
        performSecRequestIfNecessary(new SignInRequest(cb));
    }

    /**
     * With no stored session id, this takes the anonymous sign-in path (status 401) with a null
     * request, and both sessionId and cb go unused. Otherwise it sends one renewal with the given
     * sessionId; queued on the 402 path it would be sent again once that path's own renewal ends.
     */
    public void requestRenew(String sessionId, ApiCallback<SignInResponse> cb) {
        if (LoginLibrary.getInstance().getSessionId() == null) {
            addRetryRequest(null, 401, false);
        } else {
            requestRenewInner(sessionId, cb);
        }
    }

    /**
     * Unlike requestRenew, this sends the renewal unconditionally. The 402 branch of
     * addRetryRequest calls it directly with the stored session id.
     */
    private void requestRenewInner(String sessionId, ApiCallback<SignInResponse> cb) {
        performSecRequestIfNecessary(new SignInRequest(sessionId, cb));
    }

    public void requestSignedOut(SignOutCallback cb) {
        performSecRequestIfNecessary(new SignOutRequest(cb));
    }

    public void requestMemberCredentials(String mobile, ApiCallback<MemberCredentialsResponse> cb) {
        performSecRequestIfNecessary(MemberCredentialsRequest.newInstance(mobile, cb));
    }

    public void requestPostMembers(String mobile, String password, String verificationCode, ApiCallback<SignInResponse> cb) {
        performSecRequestIfNecessary(new RegisterRequest(mobile, password, verificationCode, cb));
    }

    public void requestPostPasswordRecoveries(String mobile, String newPassword, String verificationCode, ApiCallback<PasswordRecoveriesResponse> cb) {
        performSecRequestIfNecessary(new PasswordRecoveriesRequest(mobile, newPassword, verificationCode, cb));
    }

    public void requestPostVeriCodes(String mobile, VeriCodes reqBody, ApiCallback<VeriCodesResponse> cb) {
        performSecRequestIfNecessary(new VeriCodesRequest(mobile, reqBody, cb));
    }

    public void requestGetVeriCodes(String mobile, boolean consume, MemberVeriCodeBusinessKind memberVeriCodeType, String code, ApiCallback<ValidateVeriCodesResponse> cb) {
        performSecRequestIfNecessary(ValidateVeriCodesRequest.newInstance(mobile, consume, memberVeriCodeType, code, cb));
    }

    public void requestGetImageVeriCodes(Object tag, String cityCode, ApiCallback<ImageVeriCodesResponse> cb) {
        performSecRequestIfNecessary(new ImageVeriCodesRequest(tag, cb, cityCode));
    }

    public void requestChangePassword(String mobile, String oldPassword, String newPassword, ApiCallback<PasswordResponse> cb) {
        performSecRequestIfNecessary(new PasswordRequest(mobile, oldPassword, newPassword, cb));
    }

    public void requestGetProfile(Object tag, ApiCallback<GetProfileResponse> cb) {
        performSecRequestIfNecessary(new GetProfileRequest(tag, cb));
    }

    public void requestPutProfile(Profile profile, ApiCallback<PutProfileResponse> cb) {
        performSecRequestIfNecessary(new PutProfileRequest(profile, cb));
    }

    /**
     * The only request in this class that is added through performRequest directly rather than
     * through performSecRequestIfNecessary.
     */
    public void requestGetArticles(Object tag, ApiCallback<Articles> cb, String cityCode) {
        performRequest(new ArticlesRequest(tag, cb, cityCode));
    }

    public void getMockVeriCode(String phoneNumber, MemberVeriCodeBusinessKind codeKind,
                                Response.Listener<JSONObject> listener) {
        // Default implementation does nothing.
    }

    /**
     * 目前直接交给 performRequest 处理
     * @param apiRequest
     */
    public void performSecRequestIfNecessary(ApiRequest apiRequest) {
        performRequest(apiRequest);
    }

    /**
     * A null request is dropped silently. Otherwise it is logged at verbose level and handed to
     * Volley, which sends it and later calls the request's own listener.
     */
    public void performRequest(ApiRequest request) {
        if (request != null) {
            DebugLog.v(request.toString());
            mRequestQueue.add(request);
        }
    }

    public void performImageRequest(ImageRequest baseImageRequest) {
        if (baseImageRequest != null) {
            DebugLog.v(baseImageRequest.toString());
            mRequestQueue.add(baseImageRequest);
        }
    }

    /**
     * Volley's cancelAll rejects a null tag with an exception, so a null tag is ignored here
     * instead.
     */
    public void cancelAll(Object tag) {
        if (tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * One list is shared by both the 401 and 402 paths. A non-empty list means a sign-in or
     * renewal is already in flight, and that call's callback replays or fails every entry and then
     * empties the list. Entries may be null.
     */
    private List<ApiRequest> pendingRetries = new ArrayList<>();

    /**
     * Only statuses 401 and 402 are handled; any other value drops the request. Only the first
     * entry into an empty list starts the recovery call, and later ones just wait. For example,
     * with three 401 requests, the first makes the size 1 and starts one anonymous sign-in, the
     * next two make it 2 and 3 and start nothing, and success resends all three. Because the list
     * is shared, a 402 that arrives while an anonymous sign-in is pending is replayed by that
     * sign-in instead of starting a renewal.
     */
    public void addRetryRequest(@Nullable ApiRequest request, final int sessionStatus, final boolean bHasLogged) {
        if (sessionStatus == 401) {
            pendingRetries.add(request);
            if (pendingRetries.size() == 1) {
                requestAnonymousSignIn(new ApiCallback<SignInResponse>() {
                    @Override
                    public void onSuccess(Map<String, String> headers, SignInResponse response) {
                        // 登录成功
                        if (!pendingRetries.isEmpty()) {
                            for (ApiRequest request : pendingRetries) {
                                performSecRequestIfNecessary(request);
                            }
                            pendingRetries.clear();
                            // Sent only when at least one request was waiting, unlike the renewal
                            // path, which broadcasts on every success.
                            LoginLibrary.getInstance().broadcastAnonymousSignIn();
                        }
                        DebugLog.v("anonymous sign in request succeed!");
                    }

                    @Override
                    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {
                        // bHasLogged is the value passed by the call that started this sign-in;
                        // later callers' flags are not consulted. sessionStatus is always 401
                        // inside this branch, so only bHasLogged decides.
                        if (bHasLogged && sessionStatus == 401){
                            LoginLibrary.getInstance().broadcastSessionExpires();
                        }
                        // 匿名登陆失败
                        if (!pendingRetries.isEmpty()) {
                            // Waiting requests fail with the sign-in's error, so that no caller
                            // waits for ever.
                            failPendingRetries(message, throwable);
                        }
                    }
                });
            }
        } else if (sessionStatus == 402) {
            pendingRetries.add(request);
            if (pendingRetries.size() == 1) {
                // Renews the session id currently held by LoginLibrary, not one carried by the
                // failed request.
                requestRenewInner(LoginLibrary.getInstance().getSessionId(), new ApiCallback<SignInResponse>() {
                    @Override
                    public void onSuccess(Map<String, String> headers, SignInResponse response) {
                        // 登录成功
                        if (!pendingRetries.isEmpty()) {
                            for (ApiRequest request : pendingRetries) {
                                performSecRequestIfNecessary(request);
                            }
                            pendingRetries.clear();
                        }
                        DebugLog.v("sign in request succeed!");
                        // Broadcast on every successful renewal, even when the list was already
                        // empty.
                        LoginLibrary.getInstance().broadcastRenew();
                    }

                    @Override
                    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {
                        // 续期失败
                        if (!pendingRetries.isEmpty()) {
                            failPendingRetries(message, throwable);
                        }

                        // A failed renewal fails every waiting request, then clears the cache.
                        LoginLibrary.getInstance().clearCacheIfNecessary();
                    }
                });
            }
        }
    }

    /**
     * Each waiting non-null request gets a VolleyError built from the failed call's message and
     * cause, through its own deliverError. Null entries, added when requestRenew finds no session
     * id, are skipped. Clearing afterwards lets the next 401 or 402 start a fresh recovery call.
     */
    private void failPendingRetries(String message, Throwable throwable) {
        for (ApiRequest request : pendingRetries) {
            if (request != null) {
                request.deliverError(new VolleyError(message, throwable));
            }
        }
        pendingRetries.clear();
    }

}
