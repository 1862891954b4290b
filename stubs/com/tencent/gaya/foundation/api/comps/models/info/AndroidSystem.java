// Stand-in for a type of Tencent's "gaya" foundation API (facts about the Android system) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used members.
package com.tencent.gaya.foundation.api.comps.models.info;

public final class AndroidSystem {
    private AndroidSystem() {
    }

    /** Kinds of network connection. */
    public enum NetworkType {
        NET_UNKNOWN
    }
}
