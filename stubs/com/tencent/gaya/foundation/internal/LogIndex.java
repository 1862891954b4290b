// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the index of the log component's
// cache files) that the decompiled LogComponent opens, prunes and closes; only the called members.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.framework.SDKContext;

import java.io.File;

public class LogIndex {
    public final SDKContext context;
    public LogBrief brief = new LogBrief();

    public LogIndex(SDKContext context) {
        this.context = context;
    }

    public void removeLogIndex(File logFile) {
    }

    public void removeCacheIndex(File logFile) {
    }

    public void close() {
    }
}
