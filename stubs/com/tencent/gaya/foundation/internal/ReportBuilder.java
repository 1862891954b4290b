// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the builder behind a report) whose
// values the decompiled GayaReportData reads through static accessors.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.ReportData;

import java.util.HashMap;
import java.util.Map;

public class ReportBuilder {
    public String code;
    public ReportData.Type type;
    public boolean realtime;
    public final Map<String, String> params = new HashMap<>();

    public static String getCode(ReportBuilder builder) {
        return builder.code;
    }

    public static ReportData.Type getType(ReportBuilder builder) {
        return builder.type;
    }

    public static boolean isRealtime(ReportBuilder builder) {
        return builder.realtime;
    }

    public static Map getParams(ReportBuilder builder) {
        return builder.params;
    }
}
