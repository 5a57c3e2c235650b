package com.bratarel.loginlib.model.response;

/** A session: mobile is null for an anonymous one. */
public class SignInResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public String sessionId;
        public String mobile;
    }
}
