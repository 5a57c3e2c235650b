package com.renladex.bike.model.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.model.request.RequestModel;

/**
 * Names the session in the query of a request whose URL has none.
 */
public class SessionRequest implements RequestModel {
    public String sessionId = LoginLibrary.getInstance().getSessionId();
}
