package com.bratarel.loginlib.api;

import android.content.Context;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for the HTTPS hosts: TLS checked against the system's trusted certificates.
 */
public class SslHelper {

    public static SSLSocketFactory buildSSLSocketFactory(Context context) throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        return sslContext.getSocketFactory();
    }
}
