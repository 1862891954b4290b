/*
 * RecordData view over a ReportRecordBuilder's bundle. The realtime flag defaults to false, and
 * the JSON model map defaults to a new empty HashMap when the bundle has no value for the
 * attribute.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.RecordData;

import java.util.HashMap;
import java.util.Map;

public final class RecordDataImpl implements RecordData {

    public final ReportRecordBuilder builder;

    public RecordDataImpl(ReportRecordBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final boolean isRealtime() {
        return builder.asBundle().get(Attribute.REAL_TIME, false);
    }

    @Override
    public final Map toJsonModelMap() {
        return builder.asBundle().get(Attribute.EXTRA_OBJ_DATA, new HashMap<String, Object>());
    }
}
