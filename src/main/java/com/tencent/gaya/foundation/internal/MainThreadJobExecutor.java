/*
 * Runs jobs on the Android main thread by wrapping each Runnable in a DispatchRunnable posted to a
 * shared main-looper Handler. pendingTasks maps each caller's Runnable to its posted wrapper, so
 * cancel can find and remove the exact callback.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public final class MainThreadJobExecutor implements JobExecutor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Entries are keyed by the caller's Runnable, so executing the same Runnable again replaces
     * the entry, and cancel then removes only the latest wrapper.
     */
    public final ConcurrentHashMap pendingTasks = new ConcurrentHashMap();

    public final JobWorker.Type type;

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final void cancel(Runnable runnable) {
        // The entry leaves the map before the callback is removed, so a second cancel of the same
        // Runnable finds nothing and does nothing.
        Runnable posted = (Runnable) this.pendingTasks.remove(runnable);
        if (posted != null) {
            mainHandler.removeCallbacks(posted);
        }
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final void setRejectHandler(JobExecutorHolder jobExecutorHolder) {
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final void execute(Runnable runnable, boolean logDetail) {
        // logDetail is not used by this executor.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(1, this, runnable);
        this.pendingTasks.put(runnable, dispatchRunnable);
        mainHandler.post(dispatchRunnable);
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final JobWorker.Scene getScene() {
        return JobWorker.Scene.UserUI;
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final boolean isAvailable() {
        return true;
    }

    public MainThreadJobExecutor(JobWorker.Type type) {
        this.type = type;
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final JobWorker.Type getType() {
        return this.type;
    }

    @Override // com.tencent.gaya.foundation.internal.JobExecutor
    public final ExecutorService getExecutor() {
        // No ExecutorService backs this executor; all work goes through the main-thread Handler.
        return null;
    }
}
