// Stand-in for a type of Tencent's "gaya" foundation API (the common log tags) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used constants.
package com.tencent.gaya.foundation.api.comps.tools.logger;

public enum CommonLogTags implements LogTags {
    NET,
    NET_SERVICE,
    NET_FLOW,
    FILE_EXPLORER,
    REPORT,
    LOCATOR
}
