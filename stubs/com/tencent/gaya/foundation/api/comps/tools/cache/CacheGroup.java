// Stand-in for a type of Tencent's "gaya" foundation API (a group of caches and its options) that the decompiled com/tencent/gaya/foundation/internal/*.java use; type use only.
package com.tencent.gaya.foundation.api.comps.tools.cache;

public interface CacheGroup {
    /** The options a cache group is made with. */
    interface Options {
    }
}
