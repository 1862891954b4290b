// Stand-in for a type of Tencent's "gaya" foundation API (a read-only set of cloud config values) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.tools;

import java.util.Map;

public interface Config {
    Map<String, String> getAll();

    boolean getBoolean(String key, boolean defaultValue);

    double getDouble(String key, double defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);
}
