// Stand-in for a type of Tencent's "gaya" foundation API (a cache and its options) that the decompiled com/tencent/gaya/foundation/internal/*.java use; type use only.
package com.tencent.gaya.foundation.api.comps.tools.cache;

public interface Cache {
    /** The options a cache is made with. */
    interface Options {
    }
}
