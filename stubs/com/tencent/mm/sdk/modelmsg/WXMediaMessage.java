package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for WeChat's SDK (share, not served): a message to share.
 */
public class WXMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
