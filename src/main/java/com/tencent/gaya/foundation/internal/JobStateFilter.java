/*
 * Find filter that reports the state chosen at construction for the given job and worker to each
 * listener item passed to find. It always returns false, so no listener is reported as a match.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;

public final class JobStateFilter extends Streams.FindFilter {

    public final JobWorkerImpl owner;
    public final Job job;
    public final Job.State state;

    public JobStateFilter(JobWorkerImpl owner, Job job, Job.State state) {
        this.owner = owner;
        this.job = job;
        this.state = state;
    }

    @Override
    public final boolean find(Object item) {
        JobWorker.Listener l = (JobWorker.Listener) item;
        l.onStateChange(owner, job, state);
        return false;
    }
}
