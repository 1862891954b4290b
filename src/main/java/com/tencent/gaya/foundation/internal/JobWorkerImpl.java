/*
 * Runs jobs on a JobExecutor and tracks them until they finish. add registers the worker as the
 * job's state listener, records the job in a shared set and hands its task to the dispatcher.
 * onState and cancel later drop the job from that set, and each change is fanned out to the
 * registered JobWorker listeners. The static helpers build the three pool shapes and name their
 * threads. When a pool rejects a task, the reject handler looks the task up in the job set to
 * cancel its job, so a job must be tracked before its task is dispatched.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class JobWorkerImpl implements Job.Listener, JobWorker {

    /**
     * Bound of the Concurrent pool's queue: once 50 tasks are waiting, extra threads up to
     * MAX_POOL_SIZE are started, and beyond that, tasks are rejected.
     */
    public static final int QUEUE_CAPACITY = 50;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: on 8 processors the Concurrent pool keeps 8 core threads and can grow to 32.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 4;

    private static final NamedThreadFactory scheduledThreadFactory =
            new NamedThreadFactory("sw");
    private static final NamedThreadFactory singleThreadFactory =
            new NamedThreadFactory("1w");
    private static final NamedThreadFactory concurrentThreadFactory =
            new NamedThreadFactory("mw");

    public static final class NamedThreadFactory implements ThreadFactory {
        /**
         * Counter shared by every pool built from this factory instance, since the three factories
         * are static.
         */
        private final AtomicInteger counter = new AtomicInteger(0);
        private String prefix;
        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
            // A null or empty prefix falls back to "def".
            if (TextUtils.isEmpty(prefix)) {
                this.prefix = "def";
            }
        }
        /**
         * Returns the same instance so it can be passed inline to a pool constructor; numbering
         * restarts, so a second pool of the same type reuses names such as tmo-1w-1.
         */
        public final NamedThreadFactory reset() {
            counter.set(0);
            return this;
        }
        @Override
        public final Thread newThread(Runnable r) {
            // Names threads tmo-<prefix>-<n> with n starting at 1, e.g. the first thread of a
            // fresh Concurrent pool is tmo-mw-1.
            return new Thread(r, "tmo-" + prefix + "-" + counter.incrementAndGet());
        }
    }

    // 线程池拒绝任务时，取消该任务对应的 Job
    public static final class CancelOnRejectHandler implements RejectedExecutionHandler {
        private final JobHolder workerContext;
        public CancelOnRejectHandler(JobHolder workerContext) {
            super();
            this.workerContext = workerContext;
        }
        @Override
        public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Without a holder there is no worker to consult, so the rejected task is neither run
            // nor cancelled.
            if (workerContext == null) return;
            // The holder is cast to JobExecutorHolder, whose handler field points back to the
            // worker that built it in its constructor.
            JobWorkerImpl worker = ((JobExecutorHolder) workerContext).handler;
            // Only a task that belongs to a tracked job leads to a cancel, which untracks the job
            // and notifies listeners.
            Job job = findJobFor(worker, r);
            if (job != null) {
                worker.cancel(job);
            }
        }
    }


    /**
     * Static lookup used by the reject handler; singleWhere applies JobTaskFilter to the worker's
     * tracked jobs.
     */
    public static Job findJobFor(JobWorkerImpl jobWorker, Runnable r) {
        return Streams.singleWhere(jobWorker.jobs, new JobTaskFilter(r));
    }

    private Job<?> findJob(Runnable r) {
        return Streams.singleWhere(jobs, new JobTaskFilter(r));
    }

    private JobHolder getWorkerContext() {
        return workerContext;
    }


    /**
     * Copy-on-write sets let listeners and jobs be iterated while other threads add or remove
     * entries, and they ignore duplicate additions.
     */
    private final Set<JobWorker.Listener> listeners = new CopyOnWriteArraySet<>();
    private final Set<Job<?>> jobs = new CopyOnWriteArraySet<>();
    final JobExecutor dispatcher;
    /**
     * Holder whose handler is this worker; JobsComponent passes it to the dispatcher through
     * setRejectHandler.
     */
    final JobExecutorHolder workerContext;

    public static ThreadPoolExecutor createExecutor(Type type) {
        // Single uses one thread and an unbounded queue; Scheduled uses CPU_COUNT core threads;
        // Concurrent is bounded as described at QUEUE_CAPACITY. Idle non-core threads end after 10
        // seconds.
        switch (type) {
            case Single:
                return new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), singleThreadFactory.reset());
            case Scheduled:
                return new ScheduledThreadPoolExecutor(CPU_COUNT, scheduledThreadFactory.reset());
            case Concurrent:
                return new ThreadPoolExecutor(CPU_COUNT, MAX_POOL_SIZE, 10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY), concurrentThreadFactory.reset());
        }
        return null;
    }

    private static java.util.concurrent.ThreadPoolExecutor newExecutor(JobWorker.Type type) {
        switch (type) {
            case Single:
                return new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), singleThreadFactory.reset());
            case Scheduled:
                return new ScheduledThreadPoolExecutor(CPU_COUNT, scheduledThreadFactory.reset());
            case Concurrent:
                return new ThreadPoolExecutor(CPU_COUNT, MAX_POOL_SIZE, 10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY), concurrentThreadFactory.reset());
        }
        return null;
    }

    /**
     * The holder links back to this worker, so rejection handling can reach the job set.
     */
    public JobWorkerImpl(JobExecutor dispatcher) {
        this.dispatcher = dispatcher;
        JobExecutorHolder wc = new JobExecutorHolder();
        wc.handler = this;
        this.workerContext = wc;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> Future<T> add(Job<T> job) {
        // Debug jobs log where they were posted from.
        if (job.isDebug()) {
            // 找到调用 postTo 的外部栈帧，便于调试时定位 Job 的来源
            StackTraceElement postFrame = null;
            StackTraceElement[] frames = Thread.currentThread().getStackTrace();
            // The stack runs innermost first, so the frame after a postTo frame is its caller.
            // Consecutive postTo frames are skipped to reach the first caller outside postTo, e.g.
            // [..., postTo, postTo, Caller.run] logs Caller#run.
            for (int i = 0; i < frames.length; i++) {
                if ("postTo".equals(frames[i].getMethodName())) {
                    if (i + 1 < frames.length) {
                        if (!"postTo".equals(frames[i + 1].getMethodName())) {
                            postFrame = frames[i + 1];
                            break;
                        }
                    }
                }
            }

            if (postFrame != null) {
                Log.i("SDKJob", "begin add job["+job+"]..." +
                        "class+method:"+postFrame.getClassName()+"#"+postFrame.getMethodName()+
                        ":"+postFrame.getLineNumber());
            }
        }

        Future<T> future = job.getFuture();
        // Listeners hear of the job before it is dispatched.
        Streams.foreach(listeners, new JobStartFilter(this, job));
        // The listener is set before dispatch so state changes from the running task reach
        // onState, and the job is tracked first so a rejection raised inside execute can still
        // find and cancel it.
        job.setListener(JobWorkerImpl.this);
        jobs.add(job);
        dispatcher.execute(job.getTask(), job.isDebug());

        return future;
    }

    @Override
    public final void addJobListener(Listener l) {
        listeners.add(l);
    }

    @Override
    public final void cancel(Job<?> job) {
        // The task is cancelled in the dispatcher first, then the job is untracked, then listeners
        // are told.
        dispatcher.cancel(job.getTask());
        jobs.remove(job);
        Streams.foreach(listeners, new JobCancelFilter(this, job));
    }

    @Override
    public final ExecutorService getService() {
        return dispatcher.getExecutor();
    }

    @Override
    public final <V> void onState(Job<V> job, Job.State state) {
        // Every state is forwarded to listeners, but only Completed stops tracking the job; other
        // states leave it in the set.
        Streams.foreach(listeners, new JobStateFilter(this, job, state));
        if (state == Job.State.Completed) {
            if (job.isDebug()) {
                Log.i("SDKJob", "job[" + job + "] completed...");
            }
            jobs.remove(job);
        }
    }

    @Override
    public final void removeJobListener(Listener l) {
        listeners.remove(l);
    }

}
