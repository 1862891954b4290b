// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (network diagnostics: DNS checks of
// its two service hosts and of a URL's host) that the decompiled SslDefaultsCallable and
// ReflectiveCallable call; only the called members.
package com.tencent.gaya.foundation.internal;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

public final class NetProbe {
    private NetProbe() {
    }

    public static String checkPrimary() throws UnknownHostException {
        return "";
    }

    public static String checkSecondary() throws UnknownHostException {
        return "";
    }

    /** The address the URL's host resolves to. */
    public static String resolveUrl(URL url) throws UnknownHostException {
        return InetAddress.getByName(url.getHost()).getHostAddress();
    }
}
