// Stand-in for a type of Tencent's "gaya" foundation API (a worker that runs jobs on its executor) that the decompiled com/tencent/gaya/foundation/internal/*.java implement and call; only the used members.
package com.tencent.gaya.foundation.api.comps.multitask.job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public interface JobWorker {
    <T> Future<T> add(Job<T> job);

    void cancel(Job<?> job);

    void addJobListener(Listener listener);

    void removeJobListener(Listener listener);

    ExecutorService getService();

    /** Where a worker runs its jobs. */
    enum Scene {
        Work,
        UserUI
    }

    /** How a worker's pool is built. */
    enum Type {
        Single,
        Scheduled,
        Concurrent
    }

    /** Told of each state change of the worker's jobs. */
    interface Listener {
        void onStateChange(JobWorker worker, Job job, Job.State state);
    }
}
