// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (one service request as read from a
// method's annotations) that the decompiled ServiceProxyHandler fills in and sends; fields only.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.Resolver;

import java.util.HashMap;

public class RequestSpec {
    public String serviceName;
    public String methodName;
    public NetRequest.NetMethod netMethod;
    public NetRequest.ResponseBodyType bodyType;
    public String authority;
    public String url;
    public String userAgent;
    public String constQuery;
    public String[] queryKeys;
    public int retry;
    public boolean useExtraQuery;
    public HashMap<String, String> headers;
    public Resolver resolver;
    public int[] queryRange;

    @Override
    public String toString() {
        return "RequestSpec{" + serviceName + "#" + methodName + " " + netMethod + " " + url + "}";
    }
}
