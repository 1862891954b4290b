/*
 * Carries proxy settings, namely domain, proxy domain, proxy type and socket address, set through
 * a fluent builder. build wraps the builder itself in a NetProxyImpl whose getters read the
 * builder's fields on each call, so later setter calls on that builder show through every NetProxy
 * built from it, and a setting never made reads as null.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;

public final class NetProxyImpl implements NetProxy {

    private final NetProxyBuilder builder;

    /**
     * The getters read the builder's fields with no null check, so a builder is needed here.
     */
    public NetProxyImpl(NetProxyBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final String getDomain() {
        return builder.domain;
    }

    @Override
    public final String getProxyDomain() {
        return builder.proxyDomain;
    }

    @Override
    public final String getProxyType() {
        return builder.proxyType;
    }

    @Override
    public final String getSocketAddress() {
        return builder.socketAddress;
    }

    /**
     * Each setter returns the same builder, so calls can be chained in any order before build.
     */
    public static final class NetProxyBuilder implements NetProxy.Builder {

        private String proxyType;
        private String proxyDomain;
        private String domain;
        private String socketAddress;

        private NetProxy createNetProxy() {
            return new NetProxyImpl(this);
        }

        @Override
        public final Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        @Override
        public final Builder proxyDomain(String proxyDomain) {
            this.proxyDomain = proxyDomain;
            return this;
        }

        @Override
        public final Builder proxyType(String proxyType) {
            this.proxyType = proxyType;
            return this;
        }

        @Override
        public final Builder socketAddress(String address) {
            this.socketAddress = address;
            return this;
        }

        @Override
        public final NetProxy build() {
            return new NetProxyImpl(this);
        }
    }
}
