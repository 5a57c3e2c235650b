package com.bratarel.loginlib.event;

/**
 * Posted on SDKEventBus when a member has signed in.
 */
public class SignedInEvent {
    public final String mobile;

    public SignedInEvent(String mobile) {
        this.mobile = mobile;
    }
}
