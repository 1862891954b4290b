// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the client behind a protocol
// service proxy) that the decompiled ServiceProxyHandler and ServiceInvocationHandler call; only the
// called members. The query is built from the request's query keys and the call's arguments; no request
// is sent here.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ServiceClient {
    private final SDKLog logger;
    private boolean allow = true;

    public ServiceClient(SDKLog logger) {
        this.logger = logger;
    }

    public boolean isAllow() {
        return allow;
    }

    public static SDKLog getLogger(ServiceClient client) {
        return client.logger;
    }

    /** The host for an authority name; the name itself here. */
    public static String getAuthorityHost(ServiceClient client, String authority) {
        return authority == null ? "" : authority;
    }

    /** "k1=v1&k2=v2" from the query keys and the arguments in the same order, then the constant query. */
    public static String buildQuery(ServiceClient client, RequestSpec request, Object[] args) {
        StringBuilder sb = new StringBuilder();
        String[] keys = request.queryKeys;
        if (keys != null && args != null) {
            for (int i = 0; i < keys.length && i < args.length; i++) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(keys[i]).append('=').append(encode(String.valueOf(args[i])));
            }
        }
        if (request.constQuery != null && request.constQuery.length() > 0) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(request.constQuery);
        }
        return sb.toString();
    }

    public static Object request(ServiceClient client, RequestSpec request, Object[] args) {
        return null;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
