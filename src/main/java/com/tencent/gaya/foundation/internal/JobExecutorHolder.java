/*
 * Carries a JobWorkerImpl reference; ThreadPoolJobExecutor passes this holder to its rejection
 * handler.
 */
package com.tencent.gaya.foundation.internal;

public final class JobExecutorHolder implements JobHolder {
    public JobWorkerImpl handler;
}
