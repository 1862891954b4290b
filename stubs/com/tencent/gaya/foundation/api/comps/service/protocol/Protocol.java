// Stand-in for a type of Tencent's "gaya" foundation API (a service protocol and the kinds of its resources) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used members.
package com.tencent.gaya.foundation.api.comps.service.protocol;

public interface Protocol {
    /** Where a protocol resource comes from. */
    enum Resource {
        Asset,
        Raw,
        Json
    }
}
