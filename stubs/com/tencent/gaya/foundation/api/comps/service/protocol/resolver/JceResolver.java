// Stand-in for a type of Tencent's "gaya" foundation API (resolver for JCE request/response structs) that the decompiled com/tencent/gaya/foundation/internal/*.java create; only the used members.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

public class JceResolver extends BaseResolver {
    private final Class<?> inClass;
    private final Class<?> outClass;

    public JceResolver(Class<?> inClass, Class<?> outClass) {
        this.inClass = inClass;
        this.outClass = outClass;
    }
}
