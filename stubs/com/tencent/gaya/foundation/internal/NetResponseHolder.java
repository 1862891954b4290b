// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a network response together with
// its request) that the decompiled NetHeaderImpl reads headers from.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;

public class NetResponseHolder {
    private final NetRequest request;
    private final NetResponse response;

    public NetResponseHolder(NetRequest request, NetResponse response) {
        this.request = request;
        this.response = response;
    }

    public static NetResponse getResponse(NetResponseHolder holder) {
        return holder.response;
    }

    public NetRequest getRequest() {
        return request;
    }
}
