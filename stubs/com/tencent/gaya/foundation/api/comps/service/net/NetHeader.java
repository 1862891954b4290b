// Stand-in for a type of Tencent's "gaya" foundation API (the headers of a request/response pair) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.service.net;

import java.util.Map;

public interface NetHeader {
    Map all();

    String readReqHeaderValue(String key);

    String readRespHeaderValue(String key);
}
