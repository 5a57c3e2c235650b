package com.renladex.bike.event;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat's answer to a payment or share, as its entry activity received it.
 */
public class WechatEvent {
    public final BaseResp baseResp;

    public WechatEvent(BaseResp baseResp) {
        this.baseResp = baseResp;
    }
}
