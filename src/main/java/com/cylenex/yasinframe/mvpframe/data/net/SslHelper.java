/*
 * Creates a TLS socket factory from a fresh SSLContext; the null arguments to init select the
 * platform's default key managers, trust managers and random source.
 */
package com.cylenex.yasinframe.mvpframe.data.net;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS 用的 SSLSocketFactory：TLS，系统默认的证书校验
 */
public class SslHelper {

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("TLS not available", e);
        }
    }
}
