/*
 * Handles the network response for one batch of report events. When the manager's flags pass
 * hasFlag with mask 15 << 8 and value 1, the result body is logged. A null or unavailable response
 * puts the batch back into the report store through backFill.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.tools.BitUtils;
import com.tencent.gaya.framework.tools.Streams;

import java.util.List;

public final class ReportCallback implements Streams.Callback {

    public final ReportManager manager;
    public final List events;

    public ReportCallback(ReportManager reportManager, List e) {
        this.manager = reportManager;
        events = e;
    }

    @Override
    public final void callback(Object o) {
        NetResponse r = (NetResponse) o;
        ReportManager reportManager2 = this.manager;
        // 15 << 8 is 3840, covering bits 8 to 11 of the flags.
        if (BitUtils.hasFlag(ReportManager.getFlags(reportManager2), 15 << 8, 1)) {
            if (r != null) {
                Log.i(LogTags.REPORT.name(), "report result : " + r.getDataBody().dataString());
            }
        }
        if (r == null || !r.available()) {
            ReportManager.getStore(reportManager2).backFill(this.events);
            if (BitUtils.hasFlag(ReportManager.getFlags(reportManager2), 15 << 8, 1)) {
                Log.e(LogTags.REPORT.name(), "report error to back fill events");
            }
        }
    }
}
