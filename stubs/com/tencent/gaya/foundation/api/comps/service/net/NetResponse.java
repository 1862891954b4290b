// Stand-in for a type of Tencent's "gaya" foundation API (a network response and its body) that the decompiled com/tencent/gaya/foundation/internal/*.java call and implement; only the used members.
package com.tencent.gaya.foundation.api.comps.service.net;

import java.io.InputStream;

public interface NetResponse {
    boolean available();

    int getStatusCode();

    int getErrorCode();

    NetRequest getRequest();

    DataBody getDataBody();

    <T> T getValue(Object key, Class<T> type);

    /** Keys of a response's values. */
    enum Attribute {
        HEADERS,
        CHARSET,
        CONTENT_ENCODING,
        CONTENT_LENGTH,
        EXCEPTION,
        NETWORK_INFO,
        DATA_STREAM
    }

    /** The body of a response. */
    interface DataBody {
        String dataString();

        String encoding();

        byte[] errorData();

        Exception exception();

        long length();

        String netInfo();

        byte[] rawData();

        InputStream streamData();
    }
}
