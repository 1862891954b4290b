/*
 * Runnable that deletes the owner store's pending ids from its database table, then removes those
 * ids from the store's cache and records the timestamp given at construction.
 */
package com.tencent.gaya.foundation.internal;

import java.util.Set;

public final class DeleteTask implements Runnable {

    public final JournalStore owner;
    public final long timestamp;

    public DeleteTask(final JournalStore store, final long sent) {
        owner = store;
        timestamp = sent;
    }

    @Override
    public final void run() {
        final StringBuilder condition = new StringBuilder();
        // The ids are joined with commas and the trailing comma is cut, so ids 3 and 7 give "3,7";
        // with no pending ids, lastIndexOf returns -1 and substring throws.
        for (final Long lx : (Set<Long>) JournalStore.getPendingIds(owner)) {
            condition.append(lx);
            condition.append(",");
        }
        com.tencent.tmsbeacon.base.util.c_2.a(JournalStore.getTag(owner), 4, "delete: %s",
                  new Object[]{JournalStore.getDatabase(owner).delete(JournalStore.getTableName(owner),
                                          condition.substring(0, condition.lastIndexOf(",")))});
        JournalStore.getCache(owner).removeIds(JournalStore.getPendingIds(owner));
        JournalStore.getCache(owner).updateTime(timestamp);
    }
}
