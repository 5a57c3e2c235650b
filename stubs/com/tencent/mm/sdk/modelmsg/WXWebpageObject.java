package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for WeChat's SDK (share, not served): a web page to share.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
