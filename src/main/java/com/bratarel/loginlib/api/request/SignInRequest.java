/*
 * Its three constructors make the three session requests, and each stores the answered session
 * before the caller hears of it. A member sign-in POSTs credentials and announces the sign-in; an
 * anonymous sign-in POSTs no body; a renewal PUTs to the given id.
 */
package com.bratarel.loginlib.api.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.api.SDKApiClient;
import com.bratarel.loginlib.api.callback.base.ApiCallback;
import com.bratarel.loginlib.model.enums.MemberCredentialKind;
import com.bratarel.loginlib.model.request.RequestModel;
import com.bratarel.loginlib.model.response.SignInResponse;

/**
 * Makes a session: a member's by mobile and password, an anonymous one, or a renewal of the given
 * one. The session answered is kept by LoginLibrary before the callback runs.
 */
public class SignInRequest extends ApiRequest<SignInResponse> {
    /**
     * Whether a stored member session is also posted as SignedInEvent; only the credentials
     * constructor sets it true.
     */
    private final boolean announce;

    public SignInRequest(String mobile, String password, MemberCredentialKind kind, ApiCallback<SignInResponse> cb) {
        super(Method.POST, SDKApiClient.getAbsoluteUrl("/sessions"), null, new Credentials(kind, mobile, password),
                SignInResponse.class, cb);
        announce = true;
    }

    /**
     * With a null body getBody returns null, so the anonymous POST goes out empty.
     */
    public SignInRequest(ApiCallback<SignInResponse> cb) {
        super(Method.POST, SDKApiClient.getAbsoluteUrl("/sessions"), null, null, SignInResponse.class, cb);
        announce = false;
    }

    /**
     * When a session is stored, getUrl puts its id in place of the one passed here.
     */
    public SignInRequest(String sessionId, ApiCallback<SignInResponse> cb) {
        super(Method.PUT, SDKApiClient.getAbsoluteUrl("/sessions?sessionId=" + sessionId), null, null,
                SignInResponse.class, cb);
        announce = false;
    }

    @Override
    protected boolean retriesOnSessionError() {
        // false keeps a 401 or 402 out of addRetryRequest, so it reaches this request's callback
        // instead.
        return false;
    }

    @Override
    protected void deliverResponse(SignInResponse response) {
        if (response.data != null) {
            // mobile is null for an anonymous session, so saveSession then stores no member and
            // posts no event even with announce set.
            LoginLibrary.getInstance().saveSession(response.data.sessionId, response.data.mobile, announce);
        }
        super.deliverResponse(response);
    }

    /**
     * Gson writes kind by its enum name, e.g. "Mobile".
     */
    static class Credentials implements RequestModel {
        MemberCredentialKind kind;
        String mobile;
        String password;

        Credentials(MemberCredentialKind kind, String mobile, String password) {
            this.kind = kind;
            this.mobile = mobile;
            this.password = password;
        }
    }
}
