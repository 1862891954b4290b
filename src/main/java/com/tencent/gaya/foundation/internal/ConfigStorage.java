/*
 * Persists configuration responses in a private SharedPreferences file named apollo_storage_ plus
 * the given name, with a read-write lock around each access. save stores the response's extend
 * string, then applies each item by type, either storing its values as a JSON string or removing
 * its key. getConfig reads one entry back under the key ConfigKeys builds from group, version and
 * key. Readers share the read lock, while save and clear take the write lock.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public final class ConfigStorage {

    private static final String LOG_TAG = "apollo-ApolloStorage";
    private static final String STORAGE_PREFIX = "apollo_storage";
    private static final String EXTEND_KEY = "extend";

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private SdkEnvironment context;
    private SharedPreferences prefs;

    public ConfigStorage(SdkEnvironment context, String name) {
        this.context = context;
        prefs = context.getAppContext().getSharedPreferences(STORAGE_PREFIX + "_" + name, Context.MODE_PRIVATE);
    }

    public final String getConfig(String group, String version, String key) {
        lock.readLock().lock();
        String val;
        try {
            String realKey = ConfigKeys.buildKey(group, version, key);
            // A missing key returns null at once, and a present one is logged with its content.
            // finally releases the read lock on both paths.
            if (prefs.contains(realKey)) {
                val = prefs.getString(realKey, null);
                ApolloLog.debug(LOG_TAG, "getConfig key:" + realKey + " content:" + val);
            } else {
                return null;
            }
        } finally {
            lock.readLock().unlock();
        }

        return val;
    }

    public final String getExtend() {
        lock.readLock().lock();
        try {
            // This returns an empty string until a save has stored an extend value.
            return prefs.getString(EXTEND_KEY, "");
        } finally {
            lock.readLock().unlock();
        }
    }

    private static ArrayList<ConfigData.ConfigItem> sortByPriority(ArrayList<ConfigData.ConfigItem> list) {
        final ArrayList<ConfigData.ConfigItem> arrayList = new ArrayList<>(list);
        // Sorting works on a copy, so the response's own list keeps its order.
        Collections.sort(arrayList, new ComponentSortComparator(2));
        return arrayList;
    }

    private static int compareDescending(ConfigData.ConfigItem first, ConfigData.ConfigItem second) {
        // The arguments are swapped, so a higher type sorts first: types 0, 2, 1 order as 2, 1, 0.
        return Integer.compare(second.type, first.type);
    }

    public static int compare(ConfigData.ConfigItem first, ConfigData.ConfigItem second) {
        return compareDescending(first, second);
    }

    public final Map<String, String> getAll() {
        lock.readLock().lock();
        try {
            return (Map<String, String>) prefs.getAll();
        } finally {
            lock.readLock().unlock();
        }
    }

    public final void save(ConfigData.ConfigResponse resp) {
        lock.writeLock().lock();
        try {
            if (resp == null) {
                ApolloLog.warn(LOG_TAG, "save. data is null resp");
                return;
            }

            // Every change goes into one editor and is committed by a single apply, which writes
            // to disk asynchronously. The write lock covers only building and applying the edit.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(EXTEND_KEY, resp.extend);
            for (ConfigData.ConfigItem item : sortByPriority(resp.items)) {
                if (item == null) {
                    continue;
                }
                // 0、1 写入配置，2 删除配置
                switch (item.type) {
                    case 0:
                    case 1:
                        // A type 0 or 1 item whose values map is null is skipped and leaves any
                        // stored entry in place.
                        if (item.values != null) {
                            editor.putString(ConfigKeys.keyOf(item), new JSONObject(item.values).toString());
                        }
                        break;
                    case 2:
                        editor.remove(ConfigKeys.keyOf(item));
                        // Types other than 0, 1 and 2 match no case and change nothing.
                        break;
                }
            }
            editor.apply();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final void clear() {
        lock.writeLock().lock();
        try {
            // This removes every key, including extend, in one applied edit.
            SharedPreferences.Editor editor = prefs.edit().clear();
            editor.apply();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * A copy of every stored entry, as DispatchRunnable loads it into the shared store.
     */
    public final Map<String, String> toMap() {
        // Building a new HashMap means that adding or removing entries on the result leaves
        // storage unchanged.
        return new java.util.HashMap<>(getAll());
    }
}
