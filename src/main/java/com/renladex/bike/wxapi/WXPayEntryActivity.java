package com.renladex.bike.wxapi;

/**
 * WeChat starts this screen with its answer to a payment, posted as a WechatEvent like a share's.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
