/*
 * Gives typed read access to a flat string-to-string map parsed from JSON at construction. Each
 * getter treats a missing map, a missing key, or a null or empty value as absent and returns the
 * caller's default. Otherwise it parses the string with the matching standard parser, and a parse
 * failure is logged through ApolloLog and also yields the default. getString returns the raw value
 * without parsing.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.Config;

import java.util.Map;

public final class ConfigImpl implements Config {

    private final static String LOG_TAG = "apollo-ConfigImpl";

    /**
     * This is null when the no-argument constructor is used, so every getter returns its default
     * and getAll returns null.
     */
    private Map<String, String> values;

    public ConfigImpl() {
    }

    public ConfigImpl(String jsonMap) {
        values = JsonConverter.jsonToStringMap(jsonMap);
    }

    @Override
    public Map<String, String> getAll() {
        // This returns the stored map itself, so any change a caller makes to it, if the map
        // allows changes, is seen by every getter.
        return values;
    }

    /**
     * 获取bool类型返回值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return bool类型返回值 值为空返回默认值
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    // Boolean.parseBoolean never throws. Only "true" in any letter case gives
                    // true, so "1" or "yes" give false rather than the default.
                    return Boolean.parseBoolean(value);
                } catch (Exception e) {
                    ApolloLog.error(LOG_TAG, "getBoolean error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取double类型返回值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return double类型返回值 值为空返回默认值
     */
    @Override
    public double getDouble(String key, double defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    // Double.parseDouble trims surrounding whitespace, so " 2.5 " gives 2.5 and
                    // "1e3" gives 1000.0, while "abc" throws and falls back to the default.
                    return Double.parseDouble(value);
                } catch (Exception e) {
                    ApolloLog.error(LOG_TAG, "getDouble error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取float类型返回值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return float类型返回值 值为空返回默认值
     */
    @Override
    public float getFloat(String key, float defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    // A value beyond float range such as "1e40" parses to Infinity rather than
                    // throwing.
                    return Float.parseFloat(value);
                } catch (Exception e) {
                    ApolloLog.error(LOG_TAG, "getFloat error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取int类型返回值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return int类型返回值 值为空返回默认值
     */
    @Override
    public int getInt(String key, int defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                try {
                    // Integer.parseInt does not trim, so " 5" or "3.5" throw and return the
                    // default, as does "2147483648", which overflows int.
                    return Integer.parseInt(value);
                } catch (Exception e) {
                    ApolloLog.error(LOG_TAG, "getInt error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取long类型返回值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return long类型返回值 值为空返回默认值
     */
    @Override
    public long getLong(String key, long defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                // A value outside the long range, such as "9223372036854775808", throws and yields
                // the default.
                try {
                    return Long.parseLong(value);
                } catch (Exception e) {
                    ApolloLog.error(LOG_TAG, "getLong error", e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 获取string类型返回值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return string类型返回值 值为空返回默认值
     */
    @Override
    public String getString(String key, String defaultValue) {
        if (values != null && values.containsKey(key)) {
            String value = values.get(key);
            if (value != null && value.length() != 0) {
                // No conversion happens here, so any non-empty text is returned exactly as stored.
                return value;
            }
        }
        return defaultValue;
    }

}
