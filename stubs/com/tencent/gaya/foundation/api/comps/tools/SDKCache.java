// Stand-in for a type of Tencent's "gaya" foundation API (the cache component) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.cache.Cache;
import com.tencent.gaya.foundation.api.comps.tools.cache.CacheGroup;
import com.tencent.gaya.framework.Component;

public interface SDKCache extends Component {
    CacheGroup addCache(CacheGroup.Options options, Cache... caches);

    Cache newCache(Cache.Options options);
}
