/*
 * Runs jobs on a ThreadPoolExecutor built by JobWorkerImpl.createExecutor for the given type, and
 * reports the Work scene. A rejection handler holding a JobExecutorHolder can be installed, and
 * availability follows the pool's shutdown state.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPoolJobExecutor implements JobExecutor {

    public final JobWorker.Type type;
    public final ThreadPoolExecutor executor;

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final void cancel(Runnable runnable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // remove only drops a task still waiting in the queue, so a task already running keeps
        // going. purge then clears cancelled Future tasks from the queue.
        threadPoolExecutor.remove(runnable);
        threadPoolExecutor.purge();
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final void setRejectHandler(JobExecutorHolder jobExecutorHolder) {
        // This replaces whatever rejection policy the pool had; the new handler receives the
        // holder for tasks the pool refuses.
        this.executor.setRejectedExecutionHandler(new JobWorkerImpl.CancelOnRejectHandler(jobExecutorHolder));
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final void execute(Runnable runnable, boolean logDetail) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (logDetail) {
            // alt is tasks submitted minus tasks completed, both approximate counts: 10 submitted
            // and 7 completed logs 3, which counts both running and queued work.
            Log.i("SDKJob", "new task execute to [" + this.type + "]! current act:[" + threadPoolExecutor.getActiveCount() + "] alt:[" + (threadPoolExecutor.getTaskCount() - threadPoolExecutor.getCompletedTaskCount()) + "] cps:" + threadPoolExecutor.getCorePoolSize());
        }
        threadPoolExecutor.execute(runnable);
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final JobWorker.Scene getScene() {
        return JobWorker.Scene.Work;
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final boolean isAvailable() {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // A pool that has begun shutdown rejects new tasks, so any of these states, or a null
        // pool, reports the executor as unavailable.
        if (threadPoolExecutor != null && !threadPoolExecutor.isShutdown() && !threadPoolExecutor.isTerminating() && !threadPoolExecutor.isTerminated()) {
            return true;
        }
        return false;
    }

    public ThreadPoolJobExecutor(JobWorker.Type type) {
        this.type = type;
        this.executor = JobWorkerImpl.createExecutor(type);
        Log.i("SDKJob", "create WorkerExecutor [" + type + "]");
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final JobWorker.Type getType() {
        return this.type;
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final ExecutorService getExecutor() {
        return this.executor;
    }
}
