// Stand-in for a type of Tencent's "gaya" foundation API (a log tag) that the decompiled com/tencent/gaya/foundation/internal/*.java pass to the logger; only the used members.
package com.tencent.gaya.foundation.api.comps.tools.logger;

public interface LogTags {
    LogTags REPORT = CommonLogTags.REPORT;
    LogTags LOCATOR = CommonLogTags.LOCATOR;

    String name();
}
