// Stand-in for a type of Tencent's "gaya" SDK framework (a key-value bundle and its typed variant) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework.tools;

import java.util.concurrent.ConcurrentHashMap;

public class KVMap {
    protected final ConcurrentHashMap<Object, Object> map = new ConcurrentHashMap<>();

    public boolean has(Object key) {
        return key != null && map.containsKey(key);
    }

    /** Stores value under key; a null value removes the key. */
    public void set(Object key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /** The value under key, or defaultValue when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(Object key, T defaultValue) {
        Object value = key == null ? null : map.get(key);
        return value == null ? defaultValue : (T) value;
    }

    /** Values stored together with the class they were given as. */
    public static class KeyValues extends KVMap {
        public <T> void addValue(Object key, Class<T> type, T value) {
            set(key, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T getValue(Object key, Class<T> type) {
            return key == null ? null : (T) map.get(key);
        }

        /** Takes over every value of other. */
        public void copyFrom(KeyValues other) {
            if (other != null && other != this) {
                map.putAll(other.map);
            }
        }
    }
}
