/*
 * FutureTask wrapping a JobImpl callable. Only when super.cancel succeeds does it set the job's
 * state to Cancel; cancelling a task that already finished or was already cancelled leaves the job
 * state untouched.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;

import java.util.concurrent.FutureTask;

// FutureTask that reports a successful cancel to its job

public final class CancelAwareFutureTask extends FutureTask {
    public final JobImpl job;

    public CancelAwareFutureTask(JobImpl job, JobImpl callable) {
        super(callable);
        this.job = job;
    }

    @Override
    public final boolean cancel(boolean b) {
        final boolean ok = super.cancel(b);
        if (ok) {
            JobImpl.updateState(job, Job.State.Cancel);
        }
        return ok;
    }
}
