/*
 * Wraps either a Callable or a Runnable as a job that a JobWorker runs; postTo resolves the worker
 * from the JobsComponent by scene or type and adds the job to it. When call() runs, it moves the
 * state through setState, which notifies every registered listener, and runs the wrapped work. It
 * then posts the result callback and the final callback to the Handlers that subscribe and
 * finalCallback set up. The result is kept in a field, and getFuture and getTask both expose the
 * same futureTask.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.atomic.AtomicLong;

public final class JobImpl<V> implements Job<V> {


    private final JobsComponent workerRouter;
    /**
     * Used as a concurrent set: keys are the listeners, and every value is true.
     */
    private final Map<Listener, Boolean> listeners;
    private final boolean debug;
    private final RunnableFuture<V> futureTask;
    private final String name;
    private Callable<V> callable;
    private Runnable task;

    private Handler subscribeHandler;
    private Handler finalHandler;

    private static final AtomicLong idCounter = new AtomicLong();

    private Streams.Callback<V> resultCallback;
    private Streams.Callback<V> finalCallback;

    private JobWorker jobWorker;
    private Job.State jobState;
    /**
     * For a Callable job, it starts as the value passed to the constructor and is overwritten by
     * call(). For a Runnable job, it stays null.
     */
    private V result;

    public JobImpl(JobsComponent workerRouter, Callable<V> callable, boolean debug) {
        this(workerRouter, callable, null, null, debug);
    }

    public JobImpl(JobsComponent workerRouter, Callable<V> callable, V result, Job.Listener listener, boolean debug) {
        // Names come from one shared counter, so the first job created is "job-1", the next
        // "job-2", and so on.
        name = "job-" + idCounter.incrementAndGet();
        listeners = new ConcurrentHashMap<>();
        futureTask = new CancelAwareFutureTask(this, this);
        jobState = Job.State.Idle;
        this.workerRouter = workerRouter;
        this.callable = callable;
        if (listener != null) {
            listeners.put(listener, true);
        }
        this.result = result;
        this.debug = debug;

    }

    public JobImpl(JobsComponent workerRouter, Runnable task, boolean debug) {
        this(workerRouter, task, null, debug);
    }

    public JobImpl(JobsComponent workerRouter, Runnable task, Listener listener, boolean debug) {
        name = "job-" + idCounter.incrementAndGet();
        listeners = new ConcurrentHashMap<>();
        futureTask = new CancelAwareFutureTask(this, this);
        jobState = Job.State.Idle;
        this.workerRouter = workerRouter;
        this.task = task;
        if (listener != null) {
            listeners.put(listener, true);
        }
        this.debug = debug;
    }


    private void notifyFinal() {
        Streams.Callback<V> cb = finalCallback;
        if (cb != null) {
            cb.callback(result);
        }
    }

    private void notifyResult() {
        // Checked when the posted message runs, so a cancel that lands between posting and
        // delivery still suppresses the result callback.
        if (jobState != State.Cancel) {
            Streams.Callback<V> cb = resultCallback;
            if (cb != null) {
                cb.callback(result);
            }
        }
    }

    @Override
    public final Future<V> postTo(JobWorker.Scene scene) {
        JobWorker worker = workerRouter.get(scene);
        return postTo(worker);
    }

    @Override
    public final Future<V> postTo(JobWorker.Type type) {
        JobWorker worker = workerRouter.get(type);
        return postTo(worker);
    }

    @Override
    public final Future<V> postTo(JobWorker jobWorker) {
        this.jobWorker = jobWorker;
        return jobWorker.add(this);
    }

    @Override
    public final Job<V> subscribe(Streams.Callback<V> cb) {
        resultCallback = cb;
        subscribeHandler = new Handler(Looper.getMainLooper());
        return this;
    }

    @Override
    public final Job<V> subscribe(Streams.Callback<V> cb, Looper looper) {
        resultCallback = cb;
        if (looper != null) {
            // A null looper leaves any earlier handler in place; if none was set, call() posts no
            // result notification.
            subscribeHandler = new Handler(looper);
        }
        return this;
    }

    private void setState(State state) {
        // Only a state with a higher ordinal is accepted, so state never moves back and repeats
        // are ignored. Listeners run on whichever thread makes the change.
        if (state.ordinal() > jobState.ordinal()) {
            jobState = state;
            for (Listener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onState(this, state);
                }
            }
        }
    }

    @Override
    public final V call() throws Exception {
        setState(State.Running);
        try {
            // If the job already reached Cancel, the work is skipped and the preset result is
            // returned.
            if (jobState == State.Cancel) {
                return result;
            } else {
                if (callable != null) {
                    result = callable.call();
                } else if (task != null) {
                    task.run();
                }
                if (subscribeHandler != null) {
                    subscribeHandler.post(() -> notifyResult());
                }
                return result;
            }
        } finally {
            // Runs in finally, so the final callback is posted even when the work throws or the
            // job was cancelled. Completed is set only after that posting.
            if (finalHandler != null) {
                finalHandler.post(() -> notifyFinal());
            }
            setState(State.Completed);
        }

    }

    @Override
    public final void cancel() {
        JobWorker worker = jobWorker;
        if (worker != null) {
            // The job is withdrawn from its worker first. The future is then cancelled without
            // interrupting a thread that is already running it.
            worker.cancel(this);
        }
        futureTask.cancel(false);
    }

    @Override
    public final Future<V> getFuture() {
        return futureTask;
    }

    @Override
    public final boolean isCanceled() {
        return jobState == State.Cancel;
    }

    @Override
    public final boolean isDebug() {
        return debug;
    }

    @Override
    public final void setListener(Listener listener) {
        if (listener != null) {
            listeners.put(listener, true);
        }
    }

    @Override
    public final V getResult() {
        return result;
    }

    @Override
    public final Runnable getTask() {
        return futureTask;
    }

    @Override
    public final String toString() {
        return name;
    }

    @Override
    public final Job<V> finalCallback(Streams.Callback<V> callback, Looper looper) {
        this.finalCallback = callback;
        if (callback != null) {
            // A null looper falls back to the main looper; a null callback leaves the previous
            // handler untouched.
            finalHandler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        }
        return this;
    }

    public static void updateState(JobImpl job, State state) {
        job.setState(state);
    }

    public static void runOnSuccess(JobImpl job) {
        // Invokes the final callback directly on the caller's thread, not through finalHandler.
        job.notifyFinal();
    }

    public static void runOnResult(JobImpl job) {
        job.notifyResult();
    }
}
