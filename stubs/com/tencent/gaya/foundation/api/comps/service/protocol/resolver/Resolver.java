// Stand-in for a type of Tencent's "gaya" foundation API (what the protocol resolvers have in common: they pick a service call's arguments and turn its response into the result) that the decompiled com/tencent/gaya/foundation/internal/*.java call through RequestSpec.resolver; only the called members.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.tools.SDKLog;

public interface Resolver {
    /** The arguments at the indices of queryRange, or all of them when the range is empty. */
    Object[] performArgs(int[] queryRange, Object[] args);

    /** The result for the response. */
    Object performResult(Object response, SDKLog logger);
}
