/*
 * Reply of MemberCredentialsRequest; data.registered tells whether the mobile belongs to a member.
 */
package com.bratarel.loginlib.model.response;

public class MemberCredentialsResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public String mobile;
        public boolean registered;
    }
}
