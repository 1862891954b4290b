// Stand-in for a type of Tencent's "gaya" foundation API (the report component) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.Component;

public interface SDKReport extends Component {
    void report(ReportData reportData);
}
