/*
 * Callable that describes an HTTPS connection's certificates through CertUtils. certType 0 selects
 * the local certificates, and any other value selects the server's.
 */
package com.tencent.gaya.foundation.internal;

import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificatesTask implements Callable {

    public final int certType;
    public final CertUtils owner;
    public final HttpsURLConnection connection;

    public CertificatesTask(CertUtils owner, HttpsURLConnection conn, int certType) {
        this.certType = certType;
        this.owner = owner;
        this.connection = conn;
    }

    @Override
    public final Object call() throws SSLPeerUnverifiedException {
        switch (certType) {
            case 0:
                // getClass() makes a null owner fail with NullPointerException before any
                // certificate is read.
                owner.getClass();
                return CertUtils.describeCertificates(this.connection.getLocalCertificates());
            default:
                owner.getClass();
                // getServerCertificates throws SSLPeerUnverifiedException when the peer is
                // unverified, which is why call declares it.
                return CertUtils.describeCertificates(this.connection.getServerCertificates());
        }
    }
}
