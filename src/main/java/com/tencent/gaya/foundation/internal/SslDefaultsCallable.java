/*
 * Returns, by kind, the result of NetProbe.checkPrimary or NetProbe.checkSecondary, or a text form
 * of a process-wide TLS default: the default SSLSocketFactory, the default HttpsURLConnection
 * socket factory, or its default hostname verifier.
 */
package com.tencent.gaya.foundation.internal;

import java.net.UnknownHostException;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class SslDefaultsCallable implements Callable {
    public final int kind;

    public SslDefaultsCallable(int kind) {
        this.kind = kind;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws UnknownHostException {
        switch (this.kind) {
            case 0:
                return NetProbe.checkPrimary();
            case 1:
                return NetProbe.checkSecondary();
            case 2:
                Object defaultSSLSocketFactory = SSLSocketFactory.getDefault();
                // Concatenating with "" turns the object into its toString text, or "null" if it
                // is absent.
                return "" + defaultSSLSocketFactory;
            case 3:
                Object defaultSSLSocketFactory2 = HttpsURLConnection.getDefaultSSLSocketFactory();
                return "" + defaultSSLSocketFactory2;
            // Kind 4 and any higher value fall through to the hostname verifier.
            default:
                Object defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                return "" + defaultHostnameVerifier;
        }
    }
}
