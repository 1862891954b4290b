// Stand-in for a type of Tencent's "gaya" foundation API (the traffic-accounting rules and their builder) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.service.net;

import java.util.Map;

public interface NetFlow {
    Map<String, String> getNetFlowRuleMap();

    boolean isEnableLogPrint();

    /** Builds the rules. */
    interface Builder {
        Builder addRule(String pattern, String typeName);

        Builder enableLogPrint(boolean enable);

        NetFlow build();
    }
}
