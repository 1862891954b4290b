// Stand-in for a type of Tencent's "gaya" SDK framework (the options of one business, a typed key-value store) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework;

import com.tencent.gaya.framework.tools.KVMap;

public class BizOptions {
    private final KVMap.KeyValues values = new KVMap.KeyValues();

    public KVMap.KeyValues data() {
        return values;
    }

    public <T> T getValue(Object key, Class<T> type) {
        return values.getValue(key, type);
    }

    public <T> T getValue(Object key, Class<T> type, T defaultValue) {
        T value = values.getValue(key, type);
        return value == null ? defaultValue : value;
    }

    public String getStringValue(Object key) {
        return getValue(key, String.class);
    }

    public String getStringValue(Object key, String defaultValue) {
        return getValue(key, String.class, defaultValue);
    }

    public boolean getBoolValue(Object key) {
        return getValue(key, Boolean.class, Boolean.FALSE);
    }

    public boolean isDebug() {
        return false;
    }

    /** Option keys of a business. */
    public enum Attribute {
        BIZ_FACTORY,
        MIN_SDK_VERSION
    }
}
