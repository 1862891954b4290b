// Stand-in for a type of Tencent's "gaya" foundation API (a proxy setting and its builder) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.service.net;

public interface NetProxy {
    String getDomain();

    String getProxyDomain();

    String getProxyType();

    String getSocketAddress();

    /** Builds a proxy setting. */
    interface Builder {
        Builder domain(String domain);

        Builder proxyDomain(String proxyDomain);

        Builder proxyType(String proxyType);

        Builder socketAddress(String address);

        NetProxy build();
    }
}
