// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (network traffic counters per URL)
// that the decompiled NetFlowMonitor fills and dumps.
package com.tencent.gaya.foundation.internal;

import java.text.SimpleDateFormat;
import java.util.Map;

public class FlowStats {
    public Map<String, TimedStats> statsByUrl;
    public Map<String, TimedStats> previousStatsByUrl;
    public SimpleDateFormat dateFormat;
    public double lastUpTotal;
    public double lastDownTotal;
}
