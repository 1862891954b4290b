// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK merged into this package (its
// event journal in a database table, with an id cache) that the decompiled DeleteTask deletes sent
// events from; only the called accessors.
package com.tencent.gaya.foundation.internal;

import java.util.HashSet;
import java.util.Set;

public class JournalStore {
    private final String tag;
    private final String tableName;
    private final Set<Long> pendingIds = new HashSet<>();
    private final Database database = new Database();
    private final Cache cache = new Cache();

    public JournalStore(String tag, String tableName) {
        this.tag = tag;
        this.tableName = tableName;
    }

    public static String getTag(JournalStore store) {
        return store.tag;
    }

    public static String getTableName(JournalStore store) {
        return store.tableName;
    }

    public static Set<Long> getPendingIds(JournalStore store) {
        return store.pendingIds;
    }

    public static Database getDatabase(JournalStore store) {
        return store.database;
    }

    public static Cache getCache(JournalStore store) {
        return store.cache;
    }

    /** The journal's table; delete answers how many rows went. */
    public static class Database {
        public int delete(String table, String idList) {
            return 0;
        }
    }

    /** Ids known to be stored and the time of the last send. */
    public static class Cache {
        public final Set<Long> ids = new HashSet<>();
        public long lastTime;

        public void removeIds(Set<Long> removed) {
            ids.removeAll(removed);
        }

        public void updateTime(long time) {
            lastTime = time;
        }
    }
}
