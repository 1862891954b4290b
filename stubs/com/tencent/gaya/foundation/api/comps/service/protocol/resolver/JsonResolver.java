// Stand-in for a type of Tencent's "gaya" foundation API (resolver for JSON response models) that the decompiled com/tencent/gaya/foundation/internal/*.java create; only the used members.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

public class JsonResolver extends BaseResolver {
    private final Class<?> outClass;

    public JsonResolver(Class<?> outClass) {
        this.outClass = outClass;
    }
}
