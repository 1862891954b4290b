// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (where reports go and the events
// waiting to be sent) that the decompiled ReportSendTask and ReportCallback use.
package com.tencent.gaya.foundation.internal;

import java.util.ArrayList;
import java.util.List;

public class ReportStore {
    public String host;
    public String path;
    public final List<Object> pending = new ArrayList<>();

    /** Puts events that failed to send back to be sent again. */
    public synchronized void backFill(List events) {
        if (events != null) {
            pending.addAll(events);
        }
    }
}
