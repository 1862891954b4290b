/*
 * Common contract for job executors: run or cancel a Runnable, report the backing ExecutorService,
 * scene, type and availability, and accept a holder used for rejected tasks.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;

import java.util.concurrent.ExecutorService;

public interface JobExecutor {
    void cancel(Runnable runnable);

    void execute(Runnable runnable, boolean logDetail);

    ExecutorService getExecutor();

    JobWorker.Scene getScene();

    JobWorker.Type getType();

    boolean isAvailable();

    void setRejectHandler(JobExecutorHolder jobExecutorHolder);
}
