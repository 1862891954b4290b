/*
 * Find filter that reports a Cancel state change for the given job and worker to each listener
 * item passed to find. It always returns false, so no listener is ever reported as a match.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;

public final class JobCancelFilter extends Streams.FindFilter {
    public final JobWorkerImpl owner;
    public final Job job;

    public JobCancelFilter(JobWorkerImpl owner, Job job) {
        this.owner = owner;
        this.job = job;
    }

    @Override
    public final boolean find(Object item) {
        JobWorker.Listener l = (JobWorker.Listener) item;
        l.onStateChange(owner, job, Job.State.Cancel);
        return false;
    }
}
