// Stand-in for a type of Tencent's "gaya" foundation API (resolver that saves a response to a file) that the decompiled com/tencent/gaya/foundation/internal/*.java create; only the used members.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

public class FileResolver extends BaseResolver {
    private final String outFile;

    public FileResolver(String outFile) {
        this.outFile = outFile;
    }
}
