// Stand-in for a type of Tencent's "gaya" foundation API (a network request and its builder) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.foundation.api.comps.service.net;

import java.util.Map;

public interface NetRequest {
    String getUrl();

    NetMethod getMethod();

    byte[] getPostData();

    Map<String, String> getHeaders();

    boolean isDebuggable();

    NetResponse doRequest(NetMethod method);

    /** Request methods. */
    enum NetMethod {
        GET,
        POST,
        URL
    }

    /** How a response body is handed back. */
    enum ResponseBodyType {
        STRING,
        RAW
    }

    /** Builds a request. */
    interface Builder {
        Builder url(String url);

        Builder postData(byte[] data);

        NetRequest build();
    }
}
