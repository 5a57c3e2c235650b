package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for WeChat's SDK (billing and share, not served): a request to WeChat.
 */
public abstract class BaseReq {
    public String transaction;
}
