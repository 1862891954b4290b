// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the trace writer of the log
// component, the Trace its trace() returns) that the decompiled LogComponent builds and releases;
// only the called members.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.SDKContext;

public class LogTracer implements Trace {
    public final SDKContext context;
    public final LogDispatcher logger;
    public final ConsoleConfig console;
    public final String dirname;
    public final LogIndex index;
    public final Logger.Options.LogCallback callback;
    public CacheFileWriter cacheWriter;

    public LogTracer(SDKContext context, CacheFileWriter cacheWriter, LogDispatcher logger, ConsoleConfig console,
                     String dirname, LogIndex index, Logger.Options.LogCallback callback) {
        this.context = context;
        this.cacheWriter = cacheWriter;
        this.logger = logger;
        this.console = console;
        this.dirname = dirname;
        this.index = index;
        this.callback = callback;
    }

    public void release() {
        cacheWriter = null;
    }
}
