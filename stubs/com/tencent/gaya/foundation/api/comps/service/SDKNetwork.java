// Stand-in for a type of Tencent's "gaya" foundation API (the network component) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.foundation.api.comps.service;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.framework.Component;

public interface SDKNetwork extends Component {
    NetRequest.Builder newBuilder();
}
