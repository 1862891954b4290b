// Stand-in for a renamed internal (a task holder with an index) that the decompiled gaya TaskRunnable
// posts to Bugly's task handler; only the IndexedTask constructor, and it does nothing when run.
package com.tencent.gaya.foundation.internal;

public final class RunnableTasks {
    private RunnableTasks() {
    }

    public static class IndexedTask implements Runnable {
        public final Object target;
        public final int index;

        public IndexedTask(Object target, int index) {
            this.target = target;
            this.index = index;
        }

        @Override
        public void run() {
        }
    }
}
