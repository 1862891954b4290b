// Stand-in for a type of Tencent's "gaya" foundation API (shared plain bodies of the protocol resolvers) that the decompiled com/tencent/gaya/foundation/internal/*.java use through JceResolver, FileResolver and JsonResolver.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.tools.SDKLog;

abstract class BaseResolver implements Resolver {
    @Override
    public Object[] performArgs(int[] queryRange, Object[] args) {
        if (queryRange == null || queryRange.length == 0 || args == null) {
            return args;
        }
        Object[] picked = new Object[queryRange.length];
        for (int i = 0; i < queryRange.length; i++) {
            int index = queryRange[i];
            picked[i] = index >= 0 && index < args.length ? args[index] : null;
        }
        return picked;
    }

    /** Plain body: the response is handed back as it came. */
    @Override
    public Object performResult(Object response, SDKLog logger) {
        return response;
    }
}
