// Stand-in for a type of Tencent's "gaya" foundation API (the logger and its options) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used members.
package com.tencent.gaya.foundation.api.comps.tools.logger;

import com.tencent.gaya.framework.tools.KVMap;

public interface Logger {
    /** The logger's options. */
    interface Options {
        KVMap.KeyValues data();

        /** Option keys of the logger. */
        enum Attribute {
            ENABLE,
            CONSOLE_ENABLE,
            LOG_CALLBACK,
            CACHE_ENABLE,
            CACHE_DIRNAME,
            CACHE_TAGS
        }

        /** Receives the log lines. */
        interface LogCallback {
        }
    }
}
