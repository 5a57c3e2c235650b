package com.renladex.bike.model.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.model.request.RequestModel;

/**
 * Marks a message read; all of them when id is null.
 */
public class PutMessageRequest implements RequestModel {
    public String sessionId = LoginLibrary.getInstance().getSessionId();
    public String id;
}
