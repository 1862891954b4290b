/*
 * Read-only header view over a NetResponseHolder. Response headers come from the response's
 * HEADERS attribute, and all() wraps them in an unmodifiable view so callers cannot change the
 * map. Request header lookups read the holder's request headers. Values are cast to String, so a
 * non-string value throws ClassCastException.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetHeader;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;

import java.util.Collections;
import java.util.Map;

public final class NetHeaderImpl implements NetHeader {

    public final NetResponseHolder response;

    public NetHeaderImpl(NetResponseHolder response) {
        this.response = response;
    }

    @Override
    public final Map all() {
        return Collections.unmodifiableMap(NetResponseHolder.getResponse(response).getValue(NetResponse.Attribute.HEADERS, Map.class));
    }

    @Override
    public final String readReqHeaderValue(String key) {
        return (String) response.getRequest().getHeaders().get(key);
    }

    @Override
    public final String readRespHeaderValue(String key) {
        return (String) NetResponseHolder.getResponse(response).getValue(NetResponse.Attribute.HEADERS, Map.class).get(key);
    }
}
