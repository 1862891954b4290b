/*
 * Hands out JobWorkers and creates jobs for the SDK. Each scene and type pair maps to one
 * JobExecutor, and each executor to one lazily built JobWorkerImpl. getOrCreateWorker replaces an
 * executor that is no longer available and builds a fresh worker for it. Jobs are created with the
 * SDK's debug option, which the worker uses to decide whether to log them.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.Streams;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

@SDKCompRefer(interfaceCls = {SDKJobs.class})
public class JobsComponent extends StatelessComponent implements SDKJobs {

    // Used as a set of known dispatchers; the stored value is always true.
    private final Map<JobExecutor, Boolean> dispatcherActive = new ConcurrentHashMap<>();
    // One worker per dispatcher, removed together with its dispatcher.
    private final Map<JobExecutor, JobWorker> workers = new ConcurrentHashMap<>();

    @Override
    public JobWorker get(JobWorker.Type type) {
        // Type-only lookups always use the Work scene.
        return getOrCreateWorker(JobWorker.Scene.Work, type);
    }

    @Override
    public JobWorker get(JobWorker.Scene ui) {
        // Scene-only lookups always use the Single type.
        return getOrCreateWorker(ui, JobWorker.Type.Single);
    }

    @Override
    public Job<?> newJob(Runnable task) {
        return new JobImpl(this, task, mSDKContext.getOptions().isDebug());
    }

    @Override
    public Job<?> newJob(Runnable task, Job.Listener listener) {
        return new JobImpl(this, task, listener, mSDKContext.getOptions().isDebug());
    }

    @Override 
    public <V> Job<V> newJob(Callable<V> task) {
        return new JobImpl<V>(this, task, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> task, Job.Listener listener) {
        // Without an explicit result, null is passed as the result.
        return new JobImpl<V>(this, task, null, listener, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> task, V result) {
        return new JobImpl<V>(this, task, result, null, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> task, V result, Job.Listener listener) {
        return new JobImpl<V>(this, task, result, listener, mSDKContext.getOptions().isDebug());
    }

    private static JobExecutor createDispatcher(JobWorker.Scene scene, JobWorker.Type type) {
        // Work scenes run on a thread-pool executor and UserUI on a main-thread executor.
        if (scene == JobWorker.Scene.Work) {
            return new ThreadPoolJobExecutor(type);
        }

        if (scene == JobWorker.Scene.UserUI) {
            return new MainThreadJobExecutor(type);
        }
        return null;
    }

    private static boolean isUnavailable(JobExecutor dispatcher) {
        return dispatcher == null || !dispatcher.isAvailable();
    }

    // Synchronized so that concurrent callers for the same scene and type share one dispatcher and
    // one worker.
    private synchronized JobWorker getOrCreateWorker(JobWorker.Scene scene, JobWorker.Type type) {
        JobExecutor dispatcher = Streams.singleWhere(dispatcherActive.keySet(), new SceneTypeFilter(scene, type));
        // An unusable dispatcher is removed along with its worker before a replacement is
        // registered, so no caller gets a worker bound to it.
        if (isUnavailable(dispatcher)) {
            if (dispatcher != null) {
                dispatcherActive.remove(dispatcher);
                workers.remove(dispatcher);
            }
            dispatcher = createDispatcher(scene, type);
            dispatcherActive.put(dispatcher, true);
        }

        JobWorker worker = workers.get(dispatcher);
        if (worker == null) {
            JobWorkerImpl jobWorker = new JobWorkerImpl(dispatcher);
            worker = jobWorker;
            JobExecutorHolder workerContext = jobWorker.workerContext;
            if (workerContext != null) {
                // The dispatcher gets this worker's holder as its reject handler, and the holder's
                // handler field points back to the worker.
                dispatcher.setRejectHandler(workerContext);
            }
            workers.put(dispatcher, worker);
        }
        return worker;
    }

}
