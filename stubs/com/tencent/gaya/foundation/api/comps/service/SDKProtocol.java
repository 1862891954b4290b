// Stand-in for a type of Tencent's "gaya" foundation API (the protocol component) that the decompiled com/tencent/gaya/foundation/internal/*.java use; type use only.
package com.tencent.gaya.foundation.api.comps.service;

import com.tencent.gaya.framework.Component;

public interface SDKProtocol extends Component {
}
