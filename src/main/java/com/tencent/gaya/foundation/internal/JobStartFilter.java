/*
 * Find filter that tells each listener item passed to find that the given job started on the given
 * worker. Because find always returns false, no listener ever counts as a match.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;

public final class JobStartFilter extends Streams.FindFilter {
    public final JobWorkerImpl owner;
    public final Job job;

    public JobStartFilter(JobWorkerImpl owner, Job job) {
        this.owner = owner;
        this.job = job;
    }

    @Override
    public final boolean find(Object item) {
        JobWorker.Listener l = (JobWorker.Listener) item;
        l.onStateChange(owner, job, Job.State.Start);
        return false;
    }
}
