/*
 * Runs one of six operations on target, picked by kind: NetProbe.resolveUrl,
 * TaskDispatcher.dispatch, a ComputeJob computing its own input, BackgroundJob.runJob,
 * DeferredJob.runDeferred or PendingJob.runPending. target must have the type its kind expects, or
 * the cast throws ClassCastException.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.mapsdk.internal.BackgroundJob;
import com.tencent.mapsdk.internal.ComputeJob;
import com.tencent.mapsdk.internal.DeferredJob;
import com.tencent.mapsdk.internal.DispatchTask;
import com.tencent.mapsdk.internal.PendingJob;
import com.tencent.mapsdk.internal.TaskDispatcher;

import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

public final class ReflectiveCallable implements Callable {
    public final int kind;
    public final Object target;

    public ReflectiveCallable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws UnknownHostException {
        switch (this.kind) {
            case 0:
                return NetProbe.resolveUrl((URL) this.target);
            case 1:
                return TaskDispatcher.dispatch((DispatchTask) this.target);
            case 2:
                ComputeJob job = (ComputeJob) this.target;
                return job.compute(job.input);
            case 3:
                return BackgroundJob.runJob((BackgroundJob) this.target);
            case 4:
                return DeferredJob.runDeferred((DeferredJob) this.target);
            // Any kind other than 0 to 4 lands here, so an out-of-range kind treats target as a
            // PendingJob.
            default:
                return PendingJob.runPending((PendingJob) this.target);
        }
    }
}
