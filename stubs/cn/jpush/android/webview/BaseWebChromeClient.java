package cn.jpush.android.webview;

import android.webkit.WebChromeClient;

/**
 * Stand-in for the JPush SDK's web chrome client base (a push service, not served): a plain
 * WebChromeClient that keeps the name and class it is given.
 */
public class BaseWebChromeClient extends WebChromeClient {
    protected final String name;
    protected final Class clazz;

    public BaseWebChromeClient(String name, Class clazz) {
        this.name = name;
        this.clazz = clazz;
    }
}
