// Stand-in for a type of Tencent's "gaya" foundation API (a monitoring record and its builder) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import java.util.Map;

public interface RecordData {
    boolean isRealtime();

    Map toJsonModelMap();

    /** Keys of a record's values. */
    enum Attribute {
        REAL_TIME,
        EXTRA_OBJ_DATA
    }

    /** The business a record is about. */
    class BizType {
        public String typeName;
    }

    /** Builds a record. */
    interface Builder {
        Builder realtime(boolean realtime);

        Builder errorReport(BizType bizType, int code, String message, int flowId);

        Builder extra(String key, JsonModel jsonModel);

        Object build();
    }
}
