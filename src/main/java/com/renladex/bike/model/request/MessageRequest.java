package com.renladex.bike.model.request;

import com.bratarel.loginlib.LoginLibrary;
import com.bratarel.loginlib.model.request.RequestModel;

/**
 * One page of the member's messages, from the skip-th on. The system host's URLs carry no
 * session, so the query names it.
 */
public class MessageRequest implements RequestModel {
    public String sessionId = LoginLibrary.getInstance().getSessionId();
    public int skip;
}
