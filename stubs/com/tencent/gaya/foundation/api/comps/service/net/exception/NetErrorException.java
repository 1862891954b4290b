// Stand-in for a type of Tencent's "gaya" foundation API (a failed request that may carry the error body) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.foundation.api.comps.service.net.exception;

import java.io.InputStream;

public class NetErrorException extends Exception {
    private final InputStream errorStream;

    public NetErrorException(String message, InputStream errorStream) {
        super(message);
        this.errorStream = errorStream;
    }

    public InputStream getErrorStream() {
        return errorStream;
    }
}
