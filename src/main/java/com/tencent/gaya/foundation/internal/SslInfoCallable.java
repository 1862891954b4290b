package com.tencent.gaya.foundation.internal;

import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * 拿到指定 HttpsURLConnection 中的ssl 相关信息
 */
public final class SslInfoCallable implements Callable {

    public final HttpsURLConnection connection;
    /**
     *  值为 0， 使用 connection 获取SSLSocketFactory 对象
     *  值为 1， 使用 connection 获取HostnameVerifier 对象
     *  值为 2， 使用 connection 获取 localPrincipal 对象
     *  其他值， 使用 connection 获取 peerPrincipal 对象
     */
    public final int selector;

    public SslInfoCallable( HttpsURLConnection connection, int selector ) {

        this.selector = selector;
        this.connection = connection;
    }

    @Override
    public final Object call() throws SSLPeerUnverifiedException {
        // Every branch returns the string form, so a null value comes back as the text "null".
        // Only the peer principal branch declares SSLPeerUnverifiedException.
        switch ( this.selector ) {
            case 0:
                return "" + this.connection.getSSLSocketFactory();
            case 1:
                return "" + this.connection.getHostnameVerifier();
            case 2:
                return "" + this.connection.getLocalPrincipal();
            default:
                return "" + this.connection.getPeerPrincipal();
        }

    }

}
