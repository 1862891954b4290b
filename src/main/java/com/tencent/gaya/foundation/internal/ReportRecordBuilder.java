/*
 * Builder for RecordData that keeps its values in the OptionsModel bundle. realtime sets
 * REAL_TIME, extra collects JSON models under EXTRA_OBJ_DATA, and build wraps this builder in a
 * new RecordDataImpl.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.monitor.RecordData;

import java.util.HashMap;
import java.util.Map;

public final class ReportRecordBuilder extends OptionsModel
        implements RecordData.Builder {

    @Override
    public final RecordData.Builder realtime(boolean realtime) {
        asBundle().set(RecordData.Attribute.REAL_TIME, Boolean.valueOf(realtime));
        return this;
    }

    @Override
    public final RecordData.Builder errorReport(RecordData.BizType bizType ,  int code, String message, int flowId) {
        // Attaches an EmptyJsonModel under the extra key "report"; a null bizType throws when its
        // typeName is read.
        EmptyJsonModel model = new EmptyJsonModel();
        String typeName = bizType.typeName;
        extra("report", model);
        return this;
    }

    @Override
    public final RecordData.Builder extra(String key, JsonModel jsonModel) {
        Map<String, JsonModel> map = new HashMap<>();
        // The first call stores a new map in the bundle and later calls fetch the stored one; a
        // repeated key replaces the earlier model.
        if (!asBundle().has(RecordData.Attribute.EXTRA_OBJ_DATA)) {
            asBundle().set(RecordData.Attribute.EXTRA_OBJ_DATA, map);
        } else {
            map = asBundle().get(RecordData.Attribute.EXTRA_OBJ_DATA, new HashMap<>());
        }
        map.put(key, jsonModel);
        return this;
    }

    private RecordData newRecord() {
        return new RecordDataImpl(this);
    }

    @Override
    public final Object build() {
        return newRecord();
    }
}
