// Stand-in for a type of Tencent's "gaya" foundation API (a hook run on a response together with its connection) that the decompiled com/tencent/gaya/foundation/internal/*.java extend; only the used members.
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import java.net.URLConnection;

public abstract class ResponseWithConnectionProcessor {
    public abstract void onResponseConnection(URLConnection connection, NetResponse response);
}
