// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the cloud-config response and its
// items) that the decompiled ConfigStorage, ComponentSortComparator and DispatchRunnable read.
package com.tencent.gaya.foundation.internal;

import java.util.ArrayList;
import java.util.Map;

public class ConfigData {
    public int status;

    /** One config entry: type 0 and 1 store values, 2 removes the key. */
    public static class ConfigItem {
        public String group;
        public String version;
        public String key;
        public int type;
        public Map<String, String> values;
    }

    /** A server answer: the items plus an opaque extend string. */
    public static class ConfigResponse {
        public String extend;
        public ArrayList<ConfigItem> items = new ArrayList<>();
    }
}
