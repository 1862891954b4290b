// Stand-in for a type of Tencent's "gaya" foundation API (a hook run before a request is sent) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

public interface RequestProcessor {
    void onRequest(NetRequest request);
}
