/*
 * Adapts a ReportBuilder to the ReportData interface. Each accessor calls the matching static
 * ReportBuilder method with the wrapped builder, and nothing else is stored.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.ReportData;

import java.util.Map;

public final class GayaReportData implements ReportData {

    public final ReportBuilder mBuilder;

    public GayaReportData(ReportBuilder mBuilder) {
        this.mBuilder = mBuilder;
    }

    @Override
    public final String code() {
        return ReportBuilder.getCode(mBuilder);
    }

    @Override
    public final boolean isRealtime() {
        return ReportBuilder.isRealtime(mBuilder);
    }

    @Override
    public final Map params() {
        return ReportBuilder.getParams(mBuilder);
    }

    @Override
    public final ReportData.Type type() {
        return ReportBuilder.getType(mBuilder);
    }

    @Override
    public final String toString() {
        // This prints only the wrapped builder, through the builder's own toString.
        return "GayaReportData{" +
                "mBuilder=" + mBuilder +
                '}';
    }
}
