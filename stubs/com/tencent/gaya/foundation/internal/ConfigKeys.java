// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (how cloud-config keys are composed)
// that the decompiled ConfigStorage stores values under.
package com.tencent.gaya.foundation.internal;

public final class ConfigKeys {
    private ConfigKeys() {
    }

    /** For example group "map", version "1", key "k" give "map_1_k". */
    public static String buildKey(String group, String version, String key) {
        return group + "_" + version + "_" + key;
    }

    public static String keyOf(ConfigData.ConfigItem item) {
        return buildKey(item.group, item.version, item.key);
    }
}
