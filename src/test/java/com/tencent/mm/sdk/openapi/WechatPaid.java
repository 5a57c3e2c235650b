package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Test-only switch of the WeChat stand-in to answer success (it answers "cancelled" otherwise).
 */
public class WechatPaid {
    public static void set(boolean paid) {
        WXAPIFactory.sErrCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
    }
}
